// Stand-in for the Trifork EAS host's tag library loader, which Model hands to its web application.
package com.trifork.eas.modelbuilder;

import com.trifork.eas.api.metamodel.WebApplication;

public class DefaultTagLibLoader implements WebApplication.TagLibLoader
{
}
