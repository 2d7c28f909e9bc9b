// Stand-in for the Trifork EAS metamodel API (the host is not served by any registry):
// only the members that Model.java calls.
package com.trifork.eas.api.metamodel;

public interface TagAttribute extends ModelElement
{
   void setRTExprValue(boolean rtExprValue);
   void setFragment(boolean fragment);
   void setRequired(boolean required);
   void setType(Class type);
}
