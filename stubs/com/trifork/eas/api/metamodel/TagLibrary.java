// Stand-in for the Trifork EAS metamodel API (the host is not served by any registry):
// only the members that Model.java calls.
package com.trifork.eas.api.metamodel;

public interface TagLibrary extends Namespace
{
   void setJSPVersion(String jspVersion);
   void setURI(String uri);
   void setDisplayName(String displayName);
   void setLargeIcon(String largeIcon);
   void setListenerClasses(Class[] listenerClasses);
   void setLocation(String location);
   void setSmallIcon(String smallIcon);
   void setTagLibraryVersion(String tagLibraryVersion);
}
