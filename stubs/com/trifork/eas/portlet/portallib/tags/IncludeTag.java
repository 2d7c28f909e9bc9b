// Stand-in for the Trifork EAS portallib class that Model names; empty.
package com.trifork.eas.portlet.portallib.tags;

public class IncludeTag
{
}
