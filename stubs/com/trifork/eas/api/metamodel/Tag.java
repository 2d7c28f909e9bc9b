// Stand-in for the Trifork EAS metamodel API (the host is not served by any registry):
// only the members that Model.java calls.
package com.trifork.eas.api.metamodel;

public interface Tag extends Namespace
{
   void setTEIClass(Class teiClass);
   void setBodyContent(String bodyContent);
   void setDynamicAttributesEnabled(boolean dynamicAttributesEnabled);
   void setTagClass(Class tagClass);
   void setTagFile(boolean tagFile);
   void setTagFilePath(String tagFilePath);
}
