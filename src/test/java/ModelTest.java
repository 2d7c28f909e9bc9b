/*
 * Tests Model.load() by building the model afresh before each test and reading back the values
 * that each created element recorded under its property names. The checks use fixed positions in
 * the application's element array: the servlet at 0, its mapping at 1, eighteen environment
 * entries at 2 to 19, and three tag libraries at 20 to 22. The libraries are also looked up by URI
 * in the tag library map. Each check also confirms that a child's owner is the exact object that
 * contains it.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.trifork.eas.api.metamodel.EnvironmentEntry;
import com.trifork.eas.api.metamodel.ModelElement;
import com.trifork.eas.api.metamodel.Namespace;
import com.trifork.eas.api.metamodel.ServletComponent;
import com.trifork.eas.api.metamodel.ServletMapping;
import com.trifork.eas.modelbuilder.DefaultMetaModelFactory;
import com.trifork.eas.modelbuilder.DefaultTagLibLoader;
import com.trifork.eas.portlet.portallib.tags.Validator;

import java.io.File;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Each job of Model.load(), run with the stand-in host's factory. */
class ModelTest
{
   /**
    * Rebuilt before every test, so one test's changes do not reach another.
    */
   Namespace webApp;
   /**
    * The application's own elements, in the order load() set them; the tests index into this array
    * directly.
    */
   ModelElement[] elements;

   @BeforeEach
   void load() throws Exception
   {
      // A new factory per test gives each test a fresh class path, with entries resolved against
      // the working directory.
      webApp = new Model(new DefaultMetaModelFactory(new File("."))).load();
      elements = elementsOf(webApp);
   }

   static Map values(Object element)
   {
      // Keys are the decapitalized setter names, so setSessionTimeout is stored as
      // "sessionTimeout", while setURLPattern keeps "URLPattern" because its first two letters are
      // capitals.
      return DefaultMetaModelFactory.valuesOf((ModelElement) element);
   }

   static ModelElement[] elementsOf(Object namespace)
   {
      // Gives null if setModelElements was never called, and the callers then fail as soon as they
      // index the result.
      return (ModelElement[]) values(namespace).get("modelElements");
   }

   @Test
   void webApplicationWithItsServletAndMapping()
   {
      Map app = values(webApp);
      assertEquals("RegistryServer", app.get("name"));
      assertEquals("/RegistryServer", app.get("contextRoot"));
      // The int passed to setSessionTimeout arrives at the proxy boxed, so the expected value is
      // an Integer, not 60 as a Long or String.
      assertEquals(Integer.valueOf(60), app.get("sessionTimeout"));
      assertEquals("2.3", app.get("specVersion"));
      assertTrue(app.get("tagLibLoader") instanceof DefaultTagLibLoader);
      assertTrue(elements[0] instanceof ServletComponent);
      assertEquals("com.sun.registry_server.server.RegistryServerServlet", values(elements[0]).get("classname"));
      // assertSame checks identity: the servlet must point at this very application object, not at
      // an equal copy.
      assertSame(webApp, values(elements[0]).get("owner"));
      assertTrue(elements[1] instanceof ServletMapping);
      assertEquals("/*", values(elements[1]).get("URLPattern"));
   }

   @Test
   void environmentEntries()
   {
      String[][] expected = {
         { "uddi.store.class", "java.lang.String", "com.sun.registry_server.store.xmldb.XMLDBBackingStore" },
         { "XMLDbDriver", "java.lang.String", "org.apache.xindice.client.xmldb.DatabaseImpl" },
         { "XMLDBSchema", "java.lang.String", "xmldb" },
         { "XindiceSchema", "java.lang.String", "xindice" },
         { "XindiceHost", "java.lang.String", "localhost" },
         { "XindicePort", "java.lang.String", "8080" },
         { "XindiceService", "java.lang.String", "Xindice" },
         { "XindiceRootCollection", "java.lang.String", "db" },
         { "collectionId", "java.lang.String", "uddi" },
         { "authCollectionId", "java.lang.String", "authinfo" },
         { "databaseFilePath", "java.lang.String", "./Xindice/db" },
         { "databaseBootstrapFilePath", "java.lang.String", "/WEB-INF/classes/databaseBootstrap" },
         { "dbTimeout", "java.lang.Integer", "512" },
         { "uddi.operator", "java.lang.String", "Sun Microsystems Inc." },
         { "uddi.auth.class", "java.lang.String", "com.sun.registry_server.store.xmldb.XMLDBUserAuth" },
         { "authFlag", "java.lang.Boolean", "true" },
         { "com.sun.registry_server.schema.validate", "java.lang.Boolean", "false" },
         { "com.sun.registry_server.schema.file", "java.lang.String", "" } };
      // Entry i sits at 2 + i because the servlet and its mapping take positions 0 and 1; the 18
      // rows reach position 19.
      for (int i = 0; i < expected.length; i++)
      {
         ModelElement entry = elements[2 + i];
         // The failure message is the element's toString, which names its interface and name, so a
         // misplaced element shows what sits there instead.
         assertTrue(entry instanceof EnvironmentEntry, entry.toString());
         assertSame(webApp, values(entry).get("owner"));
         assertEquals(expected[i][0], values(entry).get("name"));
         // EnvironmentEntry.setType takes a type name, so a String is compared here, not a Class;
         // values stay strings too, for example "512" for the Integer entry.
         assertEquals(expected[i][1], values(entry).get("type"));
         assertEquals(expected[i][2], values(entry).get("value"));
      }
   }

   @Test
   void tagLibrariesByUri()
   {
      Map tagLibs = (Map) values(webApp).get("tagLibMap");
      // A size of exactly 3 also proves that no other URI was registered.
      assertEquals(3, tagLibs.size());
      // The map must hold the same objects as positions 20 to 22 of the element array, not
      // separately built libraries.
      assertSame(elements[20], tagLibs.get("http://java.sun.com/portlet"));
      assertSame(elements[21], tagLibs.get("http://java.sun.com/portlet_2_0"));
      assertSame(elements[22], tagLibs.get("http://trifork.com/portlet/portallib"));
      assertEquals("defineObjects DefineObjectsTag DefineObjectsTag$TEI []\n"
         + "param ParamTag null [name, value]\n"
         + "actionURL ActionURLTag AbstractURLTag$TEI [windowState, portletMode, secure, var]\n"
         + "renderURL RenderURLTag AbstractURLTag$TEI [windowState, portletMode, secure, var]\n"
         + "namespace NamespaceTag null []\n", tags(elements[20], 0));
      // The second library's lines start from its first tag, like the first library's, but list
      // property and resourceURL and longer attribute lists.
      assertEquals("defineObjects DefineObjectsTag DefineObjectsTag$TEI []\n"
         + "param ParamTag null [name, value]\n"
         + "property PropertyTag null [name, value]\n"
         + "actionURL ActionURLTag AbstractURLTag$TEI [windowState, portletMode, secure, var, copyCurrentRenderParameters, escapeXml, name]\n"
         + "renderURL RenderURLTag AbstractURLTag$TEI [windowState, portletMode, secure, var, copyCurrentRenderParameters, escapeXml, var]\n"
         + "resourceURL ResourceURLTag AbstractURLTag$TEI [var, secure, escapeXml, id, cacheability]\n"
         + "namespace NamespaceTag null []\n", tags(elements[21], 0));
      // Position 0 of the third library holds its validator, which is why its tags are read from
      // index 1.
      ModelElement validator = elementsOf(elements[22])[0];
      assertSame(elements[22], values(validator).get("owner"));
      assertEquals(Validator.class, values(validator).get("validatorClass"));
      assertEquals("include IncludeTag null [portletContextRoot, portletName, windowId]\n"
         + "url URLTag null [portletContextRoot, portletName, windowState, portletMode, windowId]\n", tags(elements[22], 1));
   }

   /** A library's tags from the given index on, a line each: name, tag class, TEI class and attributes, each owned by its tag. */
   static String tags(ModelElement library, int from)
   {
      // Lines are built in element order, so a reordered tag or attribute makes the string
      // comparison fail.
      StringBuffer text = new StringBuffer();
      ModelElement[] tags = elementsOf(library);
      for (int i = from; i < tags.length; i++)
      {
         Map tag = values(tags[i]);
         assertSame(library, tag.get("owner"));
         // Each line is name, tag class, TEI class and attributes; a missing TEI class prints
         // "null" through className.
         text.append(tag.get("name")).append(' ').append(className(tag.get("tagClass"))).append(' ').append(className(tag.get("TEIClass"))).append(" [");
         ModelElement[] attributes = elementsOf(tags[i]);
         for (int j = 0; j < attributes.length; j++)
         {
            assertSame(tags[i], values(attributes[j]).get("owner"));
            // Every attribute of every checked tag must have been given String.class as its type.
            assertEquals(String.class, values(attributes[j]).get("type"));
            text.append(j > 0 ? ", " : "").append(values(attributes[j]).get("name"));
         }
         text.append("]\n");
      }
      return text.toString();
   }

   static String className(Object type)
   {
      // Strips the package and its dot, e.g. com.trifork.eas.portlet.tags.AbstractURLTag$TEI gives
      // AbstractURLTag$TEI, so nested classes keep their $ prefix.
      return type == null ? "null" : ((Class) type).getName().substring(((Class) type).getPackage().getName().length() + 1);
   }
}
