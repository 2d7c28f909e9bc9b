// Stand-in for the Trifork EAS portlet tag class that Model names, with its TEI; empty.
package com.trifork.eas.portlet.tags;

public class AbstractURLTag
{
   public static class TEI
   {
   }
}
