// Stand-in for the Trifork EAS portlet tag class that Model names; empty.
package com.trifork.eas.portlet.tags;

public class PropertyTag
{
}
