// Stand-in for the Trifork EAS metamodel API (the host is not served by any registry):
// only the members that Model.java calls.
package com.trifork.eas.api.metamodel;

public interface MetaModelFactory
{
   WebApplication createWebApplication();
   ServletComponent createServletComponent();
   ServletMapping createServletMapping();
   EnvironmentEntry createEnvironmentEntry();
   TagLibrary createTagLibrary();
   Tag createTag();
   TagAttribute createTagAttribute();
   TagValidator createTagValidator();

   /** Adds an entry under the application's root to the class path: a directory, or a jar when it ends in "!". */
   void expandClassPath(String entry);

   Class loadClass(String name) throws ClassNotFoundException;
}
