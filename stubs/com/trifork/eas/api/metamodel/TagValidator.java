// Stand-in for the Trifork EAS metamodel API (the host is not served by any registry):
// only the members that Model.java calls.
package com.trifork.eas.api.metamodel;

import java.util.Map;

public interface TagValidator extends ModelElement
{
   void setInitParams(Map initParams);
   void setValidatorClass(Class validatorClass);
}
