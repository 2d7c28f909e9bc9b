/*
 * Builds, through a MetaModelFactory, an in-memory model of one web application: its servlet, a
 * catch-all servlet mapping, environment entries for a registry's storage and authentication
 * settings, and three JSP tag libraries with their tags and attributes. Every model object is
 * created by the factory and filled in with setters. It is tied to its parent twice: by setOwner
 * on the child and by the parent's setModelElements array. The work is split across three
 * package-private build methods that share state through the instance fields, and some objects are
 * begun in one method and finished in the next, so the methods must run in the order load() calls
 * them. load() then attaches the remaining elements and returns the WebApplication as the root
 * Namespace.
 */
import com.trifork.eas.api.metamodel.EnvironmentEntry;
import com.trifork.eas.api.metamodel.FilterMapping;
import com.trifork.eas.api.metamodel.MetaModelFactory;
import com.trifork.eas.api.metamodel.ModelDump;
import com.trifork.eas.api.metamodel.ModelElement;
import com.trifork.eas.api.metamodel.Namespace;
import com.trifork.eas.api.metamodel.Parameter;
import com.trifork.eas.api.metamodel.ServletComponent;
import com.trifork.eas.api.metamodel.ServletMapping;
import com.trifork.eas.api.metamodel.Tag;
import com.trifork.eas.api.metamodel.TagAttribute;
import com.trifork.eas.api.metamodel.TagLibrary;
import com.trifork.eas.api.metamodel.TagValidator;
import com.trifork.eas.api.metamodel.WebApplication;

import java.util.HashMap;

/**
 * Keeps every model element in a field so the build methods can pass partly configured objects to
 * one another. Calling load() a second time creates a fresh set of objects through the factory and
 * overwrites every field.
 */
public class Model implements ModelDump 
{
   /**
    * Source of every model object and of every class lookup. It is set once by the constructor and
    * used by all build methods, which would throw NullPointerException on their first factory call
    * if it were null.
    */
   MetaModelFactory factory;
   
   // Instances of 'Application'
   WebApplication webApp;
   
   // Instances of 'ServletComponent'
   ServletComponent servlet;   
   
   // Instances of 'ServletMapping'
   ServletMapping servletMapping;
   
   // Instances of 'EnvironmentEntry'
   EnvironmentEntry storeClassEntry;
   /**
    * These entries, like storeClassEntry, are created and filled in
    * buildApplicationAndPortletTaglib. They become children of webApp only when load() lists them
    * in its setModelElements array.
    */
   EnvironmentEntry xmldbDriverEntry;
   EnvironmentEntry xmldbSchemaEntry;
   EnvironmentEntry xindiceSchemaEntry;
   EnvironmentEntry xindiceHostEntry;
   EnvironmentEntry xindicePortEntry;
   EnvironmentEntry xindiceServiceEntry;
   EnvironmentEntry xindiceRootCollectionEntry;
   EnvironmentEntry collectionIdEntry;
   EnvironmentEntry authCollectionIdEntry;
   EnvironmentEntry databaseFilePathEntry;
   EnvironmentEntry databaseBootstrapFilePathEntry;
   EnvironmentEntry dbTimeoutEntry;
   EnvironmentEntry operatorEntry;
   EnvironmentEntry authClassEntry;
   EnvironmentEntry authFlagEntry;
   EnvironmentEntry schemaValidateEntry;
   EnvironmentEntry schemaFileEntry;
   
   // Instances of 'TagLibrary'
   TagLibrary portletTaglib;

   // Instances of 'Tag'
   Tag defineObjectsTag;
   /**
    * Tags of the first tag library. paramTag, actionUrlTag and renderUrlTag get attribute
    * children, while defineObjectsTag and namespaceTag get an empty element array.
    */
   Tag paramTag;
   Tag actionUrlTag;
   Tag renderUrlTag;
   Tag namespaceTag;

   // Instances of 'TagAttribute'
   TagAttribute paramNameAttr;
   TagAttribute paramValueAttr;
   /**
    * actionWindowStateAttr is created at the end of buildApplicationAndPortletTaglib, but its
    * name, owner, required flag and type are set only at the start of buildPortletTaglibTags, so
    * between those two calls it is half configured.
    */
   TagAttribute actionWindowStateAttr;
   TagAttribute actionPortletModeAttr;
   TagAttribute actionSecureAttr;
   TagAttribute actionVarAttr;
   TagAttribute renderWindowStateAttr;
   TagAttribute renderPortletModeAttr;
   TagAttribute renderSecureAttr;
   TagAttribute renderVarAttr;
   

   // Instances of 'TagLibrary'
   TagLibrary portlet20Taglib;

   // Instances of 'Tag'
   Tag defineObjects20Tag;
   /**
    * Tags of the second library, built across buildPortletTaglibTags and buildPortlet20Tags.
    * defineObjects, param, actionURL, renderURL and namespace use the same tag classes as in the
    * first library, while property and resourceURL appear only here.
    */
   Tag param20Tag;
   Tag property20Tag;
   Tag actionUrl20Tag;
   Tag renderUrl20Tag;
   Tag resourceUrl20Tag;
   Tag namespace20Tag;

   // Instances of 'TagAttribute'
   TagAttribute param20NameAttr;
   TagAttribute param20ValueAttr;
   TagAttribute property20NameAttr;
   TagAttribute property20ValueAttr;
   TagAttribute actionUrl20WindowStateAttr;
   TagAttribute actionUrl20PortletModeAttr;
   TagAttribute actionUrl20SecureAttr;
   TagAttribute actionUrl20VarAttr;
   TagAttribute actionUrl20CopyCurrentRenderParametersAttr;
   TagAttribute actionUrl20EscapeXmlAttr;
   TagAttribute actionUrl20NameAttr;
   TagAttribute renderUrl20WindowStateAttr;
   /**
    * renderUrl20PortletModeAttr is created at the end of buildPortletTaglibTags and completed at
    * the start of buildPortlet20Tags.
    */
   TagAttribute renderUrl20PortletModeAttr;
   TagAttribute renderUrl20SecureAttr;
   TagAttribute renderUrl20VarAttr;
   TagAttribute renderUrl20CopyCurrentRenderParametersAttr;
   TagAttribute renderUrl20EscapeXmlAttr;
   TagAttribute renderUrl20VarAttr2;
   /**
    * Attributes of resourceUrl20Tag, all optional. The id and cacheability attributes appear on no
    * other tag in the model.
    */
   TagAttribute resourceVarAttr;
   TagAttribute resourceSecureAttr;
   TagAttribute resourceEscapeXmlAttr;
   TagAttribute resourceIdAttr;
   TagAttribute resourceCacheabilityAttr;
   
   
   // Instances of 'TagLibrary'
   TagLibrary portallibTaglib;
   
   // Instances of Validator
   TagValidator portallibValidator;
   
   // Instances of 'Tag'
   Tag includeTag;
   /**
    * The portallib validator, tags and attributes are all built in load() itself, after webApp's
    * element array has been set.
    */
   Tag urlTag;
   
   // Instances of TagAttribute
   TagAttribute includePortletContextRootAttr;
   /**
    * includeTag gets three attributes and urlTag five. portletContextRoot and portletName are
    * required on both tags, and the rest are optional.
    */
   TagAttribute includePortletNameAttr;
   TagAttribute includeWindowIdAttr;
   TagAttribute urlPortletContextRootAttr;
   TagAttribute urlPortletNameAttr;
   TagAttribute urlWindowStateAttr;
   TagAttribute urlPortletModeAttr;
   TagAttribute urlWindowIdAttr;
   
   
   /**
    * Only stores the factory. No model object exists until load() runs, so every other field stays
    * null until then.
    */
   public Model(MetaModelFactory factory) 
   {
      this.factory = factory;
   }
   
   
   /**
    * Starts the build. It widens the factory's class path, then creates the WebApplication, its
    * servlet and mapping, all eighteen environment entries, and the first tag library with its
    * defineObjects, param and actionURL tags. It returns with actionWindowStateAttr only partly
    * set and actionUrlTag still without model elements; buildPortletTaglibTags finishes both, so
    * the two methods must be called in that order. Failures from the factory or from the
    * reflective tag library loader leave the method through its throws clause.
    */
   void buildApplicationAndPortletTaglib() throws Exception
   {
      // Initialize the ClassFactory. We tell it that now all classes
      // for your application are defined in the directories 
      // under <tt>WEB-INF/classes</tt> (i.e. it's not necessary 
      // that all class files have been packaged in a jar or zip) and
      // in the jars under <tt>WEB-INF/lib</tt>.
      factory.expandClassPath("WEB-INF/classes");
      // Jar files are added with a trailing '!', while the classes directory is not. All four
      // calls come before any factory.loadClass call in this class.
      factory.expandClassPath("WEB-INF/lib/xmldb-api-20021118.jar!");
      factory.expandClassPath("WEB-INF/lib/xindice-1.1b.jar!");
      factory.expandClassPath("WEB-INF/lib/xmlrpc-1.1.jar!");
      
      // Create 'Application' instances ...
      
      // BEGIN: Instance of WebApplication with name 'RegistryServer'
      webApp = factory.createWebApplication();
      
      // Settings the model leaves unused are given null. Collection-valued settings get empty
      // arrays or fresh empty maps instead, so each reads as present but empty.
      webApp.setURI( null ); 
      webApp.setApplicationRootDir( null ); 
      webApp.setAuthMethod( null ); 
      webApp.setContextParams(new Parameter[0]);
      // The context root is the same text as the deployed name, display name and name, but with a
      // leading slash.
      webApp.setContextRoot( "/RegistryServer" ); 
      webApp.setDeployedAppName( "RegistryServer" ); 
      webApp.setDescription( "RegistryServer is an implementation of UDDI v2 implemented as a Web Application" ); 
      webApp.setDisplayName( "RegistryServer" ); 
      webApp.setDistributable( false ); 
      webApp.setEndpointNames(new String[0]); 
      // Each map setter gets its own new HashMap, so no two properties share one map instance
      // through this code.
      webApp.setErrorCodePageMap(new HashMap());
      webApp.setExceptionPageMap(new HashMap());
      webApp.setFilterMappings(new FilterMapping[0]); 
      webApp.setFormErrorPage( null ); 
      webApp.setFormLoginPage( null ); 
      webApp.setInplaceDeployed( false ); 
      webApp.setLargeIcon( null ); 
      webApp.setListenerClasses(new Class[0]); 
      webApp.setLocaleEncodingMap(new HashMap());
      webApp.setMimeMap(new HashMap());
      webApp.setMonitoredFiles(new String[0]); 
      webApp.setName( "RegistryServer" ); 
      webApp.setOwner( null ); 
      webApp.setPersistentSessions( false ); 
      webApp.setRealmName( null ); 
      webApp.setRepositoryDir( null ); 
      webApp.setSecurityRealm( null ); 
      webApp.setSessionTimeout( 60 ); 
      webApp.setSmallIcon( null ); 
      webApp.setSpecVersion( "2.3" ); 
      // The tag library loader is found by class name and instantiated reflectively through its
      // no-argument constructor. A missing class or a failing constructor throws here and aborts
      // the whole build. A class that is not a WebApplication.TagLibLoader makes the cast throw
      // ClassCastException, which also aborts the build.
      webApp.setTagLibLoader((WebApplication.TagLibLoader)Class.forName("com.trifork.eas.modelbuilder.DefaultTagLibLoader").newInstance());
      webApp.setWelcomeFiles(new String[0]); 
      // END: Instance of WebApplication with name 'RegistryServer'
      
      
      
      
      
      
      
      
      
      // Create 'ServletComponent' instances ...
      
      // BEGIN: Instance of ServletComponent with name 'RegistryServer'
      servlet = factory.createServletComponent();
      
      // The servlet class is passed only as a name, whereas tag classes further down are obtained
      // through factory.loadClass.
      servlet.setClassname( "com.sun.registry_server.server.RegistryServerServlet" ); 
      servlet.setDescription( "RegistryServer is an implementation of UDDI v2 implemented as a Servlet" ); 
      servlet.setInitParameters(new HashMap());
      servlet.setJ2EEContainer( null ); 
      servlet.setLoadOnStartup( false ); 
      servlet.setModelElements(new ModelElement[0]); 
      servlet.setName( "RegistryServer" ); 
      // Links the servlet to its parent from the child side. The parent side of the link is made
      // separately, by the setModelElements call in load().
      servlet.setOwner( webApp ); 
      servlet.setRunAsIdentity( null ); 
      servlet.setSecurityRoleMap(new HashMap());
      servlet.setStartupSeq( 0 ); 
      // END: Instance of ServletComponent with name 'RegistryServer'
      
      
      
      
      
      
      // Create 'ServletMapping' instances ...
      
      // BEGIN: Instance of ServletMapping with name 'RegistryServer'
      servletMapping = factory.createServletMapping();
      
      servletMapping.setURLPattern( "/*" ); 
      servletMapping.setDescription( null ); 
      // The mapping's name equals the servlet's name; in this code, that shared text is the only
      // link between the mapping and the servlet.
      servletMapping.setName( "RegistryServer" ); 
      servletMapping.setOwner( webApp ); 
      // END: Instance of ServletMapping with name 'RegistryServer'
      
      
      
      
      // Create 'EnvironmentEntry' instances ...
      
      // BEGIN: Instance of EnvironmentEntry with name 'uddi.store.class'
      storeClassEntry = factory.createEnvironmentEntry();
      
      // Every environment entry follows the same pattern: null description and property binding,
      // webApp as owner, a fully qualified class name as type, and the value as text.
      storeClassEntry.setDescription( null ); 
      storeClassEntry.setName( "uddi.store.class" ); 
      storeClassEntry.setOwner( webApp ); 
      storeClassEntry.setPropertyBinding( null ); 
      storeClassEntry.setType( "java.lang.String" ); 
      // The store class is named as plain text; nothing in this class loads it.
      storeClassEntry.setValue( "com.sun.registry_server.store.xmldb.XMLDBBackingStore" ); 
      // END: Instance of EnvironmentEntry with name 'uddi.store.class'
      
      
      // BEGIN: Instance of EnvironmentEntry with name 'XMLDbDriver'
      xmldbDriverEntry = factory.createEnvironmentEntry();
      
      xmldbDriverEntry.setDescription( null ); 
      xmldbDriverEntry.setName( "XMLDbDriver" ); 
      xmldbDriverEntry.setOwner( webApp ); 
      xmldbDriverEntry.setPropertyBinding( null ); 
      xmldbDriverEntry.setType( "java.lang.String" ); 
      // The driver class is likewise held only as a String value; its class is never resolved
      // while the model is built.
      xmldbDriverEntry.setValue( "org.apache.xindice.client.xmldb.DatabaseImpl" ); 
      // END: Instance of EnvironmentEntry with name 'XMLDbDriver'
      
      
      // BEGIN: Instance of EnvironmentEntry with name 'XMLDBSchema'
      xmldbSchemaEntry = factory.createEnvironmentEntry();
      
      xmldbSchemaEntry.setDescription( null ); 
      xmldbSchemaEntry.setName( "XMLDBSchema" ); 
      xmldbSchemaEntry.setOwner( webApp ); 
      xmldbSchemaEntry.setPropertyBinding( null ); 
      xmldbSchemaEntry.setType( "java.lang.String" ); 
      // This schema name and the one in the next entry are two separate strings, each stored in
      // its own entry.
      xmldbSchemaEntry.setValue( "xmldb" ); 
      // END: Instance of EnvironmentEntry with name 'XMLDBSchema'
      
      
      // BEGIN: Instance of EnvironmentEntry with name 'XindiceSchema'
      xindiceSchemaEntry = factory.createEnvironmentEntry();
      
      xindiceSchemaEntry.setDescription( null ); 
      xindiceSchemaEntry.setName( "XindiceSchema" ); 
      xindiceSchemaEntry.setOwner( webApp ); 
      xindiceSchemaEntry.setPropertyBinding( null ); 
      xindiceSchemaEntry.setType( "java.lang.String" ); 
      xindiceSchemaEntry.setValue( "xindice" ); 
      // END: Instance of EnvironmentEntry with name 'XindiceSchema'
      
      
      // BEGIN: Instance of EnvironmentEntry with name 'XindiceHost'
      xindiceHostEntry = factory.createEnvironmentEntry();
      
      xindiceHostEntry.setDescription( null ); 
      xindiceHostEntry.setName( "XindiceHost" ); 
      xindiceHostEntry.setOwner( webApp ); 
      xindiceHostEntry.setPropertyBinding( null ); 
      xindiceHostEntry.setType( "java.lang.String" ); 
      xindiceHostEntry.setValue( "localhost" ); 
      // END: Instance of EnvironmentEntry with name 'XindiceHost'
      
      
      // BEGIN: Instance of EnvironmentEntry with name 'XindicePort'
      xindicePortEntry = factory.createEnvironmentEntry();
      
      xindicePortEntry.setDescription( null ); 
      xindicePortEntry.setName( "XindicePort" ); 
      xindicePortEntry.setOwner( webApp ); 
      xindicePortEntry.setPropertyBinding( null ); 
      xindicePortEntry.setType( "java.lang.String" ); 
      // The port is typed java.lang.String rather than Integer, so '8080' stays text here, unlike
      // the dbTimeout entry which declares an Integer type.
      xindicePortEntry.setValue( "8080" ); 
      // END: Instance of EnvironmentEntry with name 'XindicePort'
      
      
      // BEGIN: Instance of EnvironmentEntry with name 'XindiceService'
      xindiceServiceEntry = factory.createEnvironmentEntry();
      
      xindiceServiceEntry.setDescription( null ); 
      xindiceServiceEntry.setName( "XindiceService" ); 
      xindiceServiceEntry.setOwner( webApp ); 
      xindiceServiceEntry.setPropertyBinding( null ); 
      xindiceServiceEntry.setType( "java.lang.String" ); 
      xindiceServiceEntry.setValue( "Xindice" ); 
      // END: Instance of EnvironmentEntry with name 'XindiceService'
      
      
      // BEGIN: Instance of EnvironmentEntry with name 'XindiceRootCollection'
      xindiceRootCollectionEntry = factory.createEnvironmentEntry();
      
      xindiceRootCollectionEntry.setDescription( null ); 
      xindiceRootCollectionEntry.setName( "XindiceRootCollection" ); 
      xindiceRootCollectionEntry.setOwner( webApp ); 
      xindiceRootCollectionEntry.setPropertyBinding( null ); 
      xindiceRootCollectionEntry.setType( "java.lang.String" ); 
      // The host, port, service and root collection each sit in their own entry; nothing in this
      // class combines them.
      xindiceRootCollectionEntry.setValue( "db" ); 
      // END: Instance of EnvironmentEntry with name 'XindiceRootCollection'
      
      
      // BEGIN: Instance of EnvironmentEntry with name 'collectionId'
      collectionIdEntry = factory.createEnvironmentEntry();
      
      collectionIdEntry.setDescription( null ); 
      collectionIdEntry.setName( "collectionId" ); 
      collectionIdEntry.setOwner( webApp ); 
      collectionIdEntry.setPropertyBinding( null ); 
      collectionIdEntry.setType( "java.lang.String" ); 
      // collectionId and authCollectionId hold two different collection names, each as a String
      // entry.
      collectionIdEntry.setValue( "uddi" ); 
      // END: Instance of EnvironmentEntry with name 'collectionId'
      
      
      // BEGIN: Instance of EnvironmentEntry with name 'authCollectionId'
      authCollectionIdEntry = factory.createEnvironmentEntry();
      
      authCollectionIdEntry.setDescription( null ); 
      authCollectionIdEntry.setName( "authCollectionId" ); 
      authCollectionIdEntry.setOwner( webApp ); 
      authCollectionIdEntry.setPropertyBinding( null ); 
      authCollectionIdEntry.setType( "java.lang.String" ); 
      authCollectionIdEntry.setValue( "authinfo" ); 
      // END: Instance of EnvironmentEntry with name 'authCollectionId'
      
      
      // BEGIN: Instance of EnvironmentEntry with name 'databaseFilePath'
      databaseFilePathEntry = factory.createEnvironmentEntry();
      
      databaseFilePathEntry.setDescription( null ); 
      databaseFilePathEntry.setName( "databaseFilePath" ); 
      databaseFilePathEntry.setOwner( webApp ); 
      databaseFilePathEntry.setPropertyBinding( null ); 
      databaseFilePathEntry.setType( "java.lang.String" ); 
      // This path is relative ('./'), so a consumer that uses it as a file path resolves it
      // against its own working directory. The bootstrap path below starts with /WEB-INF and is
      // written as a path inside the web application.
      databaseFilePathEntry.setValue( "./Xindice/db" ); 
      // END: Instance of EnvironmentEntry with name 'databaseFilePath'
      
      
      // BEGIN: Instance of EnvironmentEntry with name 'databaseBootstrapFilePath'
      databaseBootstrapFilePathEntry = factory.createEnvironmentEntry();
      
      databaseBootstrapFilePathEntry.setDescription( null ); 
      databaseBootstrapFilePathEntry.setName( "databaseBootstrapFilePath" ); 
      databaseBootstrapFilePathEntry.setOwner( webApp ); 
      databaseBootstrapFilePathEntry.setPropertyBinding( null ); 
      databaseBootstrapFilePathEntry.setType( "java.lang.String" ); 
      databaseBootstrapFilePathEntry.setValue( "/WEB-INF/classes/databaseBootstrap" ); 
      // END: Instance of EnvironmentEntry with name 'databaseBootstrapFilePath'
      
      
      // BEGIN: Instance of EnvironmentEntry with name 'dbTimeout'
      dbTimeoutEntry = factory.createEnvironmentEntry();
      
      dbTimeoutEntry.setDescription( null ); 
      dbTimeoutEntry.setName( "dbTimeout" ); 
      dbTimeoutEntry.setOwner( webApp ); 
      dbTimeoutEntry.setPropertyBinding( null ); 
      // The declared type is java.lang.Integer, but the value is still passed as the text '512'. A
      // consumer converting it with Integer.valueOf would get 512, and a non-numeric string would
      // fail at that conversion rather than here.
      dbTimeoutEntry.setType( "java.lang.Integer" ); 
      dbTimeoutEntry.setValue( "512" ); 
      // END: Instance of EnvironmentEntry with name 'dbTimeout'
      
      
      // BEGIN: Instance of EnvironmentEntry with name 'uddi.operator'
      operatorEntry = factory.createEnvironmentEntry();
      
      operatorEntry.setDescription( null ); 
      operatorEntry.setName( "uddi.operator" ); 
      operatorEntry.setOwner( webApp ); 
      operatorEntry.setPropertyBinding( null ); 
      operatorEntry.setType( "java.lang.String" ); 
      operatorEntry.setValue( "Sun Microsystems Inc." ); 
      // END: Instance of EnvironmentEntry with name 'uddi.operator'
      
      
      // BEGIN: Instance of EnvironmentEntry with name 'uddi.auth.class'
      authClassEntry = factory.createEnvironmentEntry();
      
      authClassEntry.setDescription( null ); 
      authClassEntry.setName( "uddi.auth.class" ); 
      authClassEntry.setOwner( webApp ); 
      authClassEntry.setPropertyBinding( null ); 
      authClassEntry.setType( "java.lang.String" ); 
      // Like storeClassEntry, the auth class is a class name held as text and is not loaded by
      // this code.
      authClassEntry.setValue( "com.sun.registry_server.store.xmldb.XMLDBUserAuth" ); 
      // END: Instance of EnvironmentEntry with name 'uddi.auth.class'
      
      
      // BEGIN: Instance of EnvironmentEntry with name 'authFlag'
      authFlagEntry = factory.createEnvironmentEntry();
      
      authFlagEntry.setDescription( null ); 
      authFlagEntry.setName( "authFlag" ); 
      authFlagEntry.setOwner( webApp ); 
      authFlagEntry.setPropertyBinding( null ); 
      // The first of the two Boolean-typed entries; its value is the text 'true'.
      authFlagEntry.setType( "java.lang.Boolean" ); 
      authFlagEntry.setValue( "true" ); 
      // END: Instance of EnvironmentEntry with name 'authFlag'
      
      
      // BEGIN: Instance of EnvironmentEntry with name 'com.sun.registry_server.schema.validate'
      schemaValidateEntry = factory.createEnvironmentEntry();
      
      schemaValidateEntry.setDescription( null ); 
      schemaValidateEntry.setName( "com.sun.registry_server.schema.validate" ); 
      schemaValidateEntry.setOwner( webApp ); 
      schemaValidateEntry.setPropertyBinding( null ); 
      schemaValidateEntry.setType( "java.lang.Boolean" ); 
      // Read with Boolean.valueOf, this text gives false. Any text other than 'true', in any
      // letter case, would also give false, while authFlagEntry's 'true' gives true.
      schemaValidateEntry.setValue( "false" ); 
      // END: Instance of EnvironmentEntry with name 'com.sun.registry_server.schema.validate'
      
      
      // BEGIN: Instance of EnvironmentEntry with name 'com.sun.registry_server.schema.file'
      schemaFileEntry = factory.createEnvironmentEntry();
      
      schemaFileEntry.setDescription( null ); 
      schemaFileEntry.setName( "com.sun.registry_server.schema.file" ); 
      schemaFileEntry.setOwner( webApp ); 
      schemaFileEntry.setPropertyBinding( null ); 
      schemaFileEntry.setType( "java.lang.String" ); 
      schemaFileEntry.setValue( "" ); 
      // END: Instance of EnvironmentEntry with name 'com.sun.registry_server.schema.file'
      
      
      
      // Portlet 1.0 taglib
      // BEGIN: Instance of TagLibrary with name 'StandardPortletTaglib'
      portletTaglib = factory.createTagLibrary();
      
      // First tag library: no JSP version, no display name and no icons. Its URI is reused as this
      // library's key in tagLibMap at the end of buildPortlet20Tags.
      portletTaglib.setJSPVersion( null ); 
      portletTaglib.setURI( "http://java.sun.com/portlet" ); 
      portletTaglib.setDescription( null ); 
      portletTaglib.setDisplayName( null ); 
      portletTaglib.setLargeIcon( null ); 
      portletTaglib.setListenerClasses(new Class[0]); 
      // The descriptor location is a relative path under lib/tld. The other two libraries point to
      // descriptors in the same directory.
      portletTaglib.setLocation( "lib/tld/portlet.tld" ); 
      portletTaglib.setName( "StandardPortletTaglib" ); 
      portletTaglib.setOwner( webApp ); 
      portletTaglib.setSmallIcon( null ); 
      portletTaglib.setTagLibraryVersion( "1.0" ); 
      
      
      defineObjectsTag = factory.createTag();
      // The '$' is the binary-name form of a nested class, which class loading by name needs. In
      // this model only defineObjects and the URL tags get a TEI class; param, property, namespace
      // and the portallib tags get null.
      defineObjectsTag.setTEIClass(factory.loadClass("com.trifork.eas.portlet.tags.DefineObjectsTag$TEI"));
      // In JSP, body content 'empty' allows no body. The URL tags further down use 'JSP' instead,
      // so their bodies can hold nested content.
      defineObjectsTag.setBodyContent( "empty" ); 
      defineObjectsTag.setDescription( null ); 
      defineObjectsTag.setDynamicAttributesEnabled( false ); 
      // defineObjects has no attributes, so it gets an empty element array rather than none.
      defineObjectsTag.setModelElements(new ModelElement[0]); 
      defineObjectsTag.setName( "defineObjects" ); 
      defineObjectsTag.setOwner( portletTaglib ); 
      defineObjectsTag.setTagClass(factory.loadClass("com.trifork.eas.portlet.tags.DefineObjectsTag"));
      defineObjectsTag.setTagFile( false ); 
      defineObjectsTag.setTagFilePath( null ); 
      
      // paramTag's setModelElements call waits until both of its attributes exist, so it comes
      // after them.
      paramTag = factory.createTag();
      paramTag.setTEIClass( null ); 
      paramTag.setBodyContent( "empty" ); 
      paramTag.setDescription( null ); 
      paramTag.setDynamicAttributesEnabled( false ); 
      paramTag.setName( "param" ); 
      paramTag.setOwner( portletTaglib ); 
      paramTag.setTagClass(factory.loadClass("com.trifork.eas.portlet.tags.ParamTag"));
      paramTag.setTagFile( false ); 
      paramTag.setTagFilePath( null ); 
      
      paramNameAttr = factory.createTagAttribute();
      // RTExprValue true lets the attribute take a runtime expression in a JSP page. Every
      // TagAttribute built in this class sets it to true, sets fragment to false and uses
      // java.lang.String as its type.
      paramNameAttr.setRTExprValue( true ); 
      paramNameAttr.setDescription( null ); 
      paramNameAttr.setFragment( false ); 
      paramNameAttr.setName( "name" ); 
      paramNameAttr.setOwner( paramTag ); 
      // Both param attributes are required. The only other required attributes in the model are
      // property's name and value, param's pair in the second library, and portletContextRoot and
      // portletName on include and url.
      paramNameAttr.setRequired( true ); 
      // The String type is obtained through factory.loadClass rather than String.class, so it
      // comes from the factory like every other class in the model.
      paramNameAttr.setType(factory.loadClass("java.lang.String"));
      
      paramValueAttr = factory.createTagAttribute();
      paramValueAttr.setRTExprValue( true ); 
      paramValueAttr.setDescription( null ); 
      paramValueAttr.setFragment( false ); 
      paramValueAttr.setName( "value" ); 
      paramValueAttr.setOwner( paramTag ); 
      paramValueAttr.setRequired( true ); 
      paramValueAttr.setType(factory.loadClass("java.lang.String"));
      
      // The order of this array is the order in which the attributes appear among paramTag's
      // children.
      paramTag.setModelElements(new ModelElement[] { paramNameAttr, paramValueAttr });
      
      actionUrlTag = factory.createTag();
      // actionURL, renderURL and resourceURL in both libraries share this one TEI class; only
      // their tag classes differ.
      actionUrlTag.setTEIClass(factory.loadClass("com.trifork.eas.portlet.tags.AbstractURLTag$TEI"));
      actionUrlTag.setBodyContent( "JSP" ); 
      actionUrlTag.setDescription( null ); 
      actionUrlTag.setDynamicAttributesEnabled( false ); 
      actionUrlTag.setName( "actionURL" ); 
      actionUrlTag.setOwner( portletTaglib ); 
      actionUrlTag.setTagClass(factory.loadClass("com.trifork.eas.portlet.tags.ActionURLTag"));
      actionUrlTag.setTagFile( false ); 
      actionUrlTag.setTagFilePath( null ); 
      
      // Creation of this attribute starts here, but the method ends after two setters. If a caller
      // stopped after this method, it would hold an attribute with no name, owner or type until
      // buildPortletTaglibTags runs.
      actionWindowStateAttr = factory.createTagAttribute();
      actionWindowStateAttr.setRTExprValue( true ); 
      actionWindowStateAttr.setDescription( null ); 
      }
      
      /**
       * Continues the first library: it finishes actionWindowStateAttr, adds the remaining
       * actionURL attributes and the renderURL and namespace tags, then lists the five tags on
       * portletTaglib. It goes on to create the second library and its tags up to renderURL,
       * leaving renderUrl20PortletModeAttr half configured for buildPortlet20Tags. It relies on
       * factory, webApp and actionWindowStateAttr being set by buildApplicationAndPortletTaglib;
       * if called first, its opening statement would throw NullPointerException.
       */
      void buildPortletTaglibTags() throws Exception
      {
   // Picks up the attribute created at the end of the previous method, which must already be
   // non-null here.
   actionWindowStateAttr.setFragment( false ); 
      actionWindowStateAttr.setName( "windowState" ); 
      actionWindowStateAttr.setOwner( actionUrlTag ); 
      actionWindowStateAttr.setRequired( false ); 
      actionWindowStateAttr.setType(factory.loadClass("java.lang.String"));
      
      actionPortletModeAttr = factory.createTagAttribute();
      actionPortletModeAttr.setRTExprValue( true ); 
      actionPortletModeAttr.setDescription( null ); 
      actionPortletModeAttr.setFragment( false ); 
      actionPortletModeAttr.setName( "portletMode" ); 
      actionPortletModeAttr.setOwner( actionUrlTag ); 
      actionPortletModeAttr.setRequired( false ); 
      actionPortletModeAttr.setType(factory.loadClass("java.lang.String"));
      
      actionSecureAttr = factory.createTagAttribute();
      actionSecureAttr.setRTExprValue( true ); 
      actionSecureAttr.setDescription( null ); 
      actionSecureAttr.setFragment( false ); 
      actionSecureAttr.setName( "secure" ); 
      actionSecureAttr.setOwner( actionUrlTag ); 
      actionSecureAttr.setRequired( false ); 
      actionSecureAttr.setType(factory.loadClass("java.lang.String"));
      
      actionVarAttr = factory.createTagAttribute();
      actionVarAttr.setRTExprValue( true ); 
      actionVarAttr.setDescription( null ); 
      actionVarAttr.setFragment( false ); 
      actionVarAttr.setName( "var" ); 
      actionVarAttr.setOwner( actionUrlTag ); 
      actionVarAttr.setRequired( false ); 
      actionVarAttr.setType(factory.loadClass("java.lang.String"));
      
      // All four action attributes are optional, so this model accepts an actionURL tag with no
      // attributes.
      actionUrlTag.setModelElements(new ModelElement[] { actionWindowStateAttr, actionPortletModeAttr, actionSecureAttr, actionVarAttr });
      
      
      // renderURL matches actionURL in TEI class, body content and attribute names; only its tag
      // class and tag name differ.
      renderUrlTag = factory.createTag();
      renderUrlTag.setTEIClass(factory.loadClass("com.trifork.eas.portlet.tags.AbstractURLTag$TEI"));
      renderUrlTag.setBodyContent( "JSP" ); 
      renderUrlTag.setDescription( null ); 
      renderUrlTag.setDynamicAttributesEnabled( false ); 
      renderUrlTag.setName( "renderURL" ); 
      renderUrlTag.setOwner( portletTaglib ); 
      renderUrlTag.setTagClass(factory.loadClass("com.trifork.eas.portlet.tags.RenderURLTag"));
      renderUrlTag.setTagFile( false ); 
      renderUrlTag.setTagFilePath( null ); 
      
      renderWindowStateAttr = factory.createTagAttribute();
      renderWindowStateAttr.setRTExprValue( true ); 
      renderWindowStateAttr.setDescription( null ); 
      renderWindowStateAttr.setFragment( false ); 
      renderWindowStateAttr.setName( "windowState" ); 
      renderWindowStateAttr.setOwner( renderUrlTag ); 
      renderWindowStateAttr.setRequired( false ); 
      renderWindowStateAttr.setType(factory.loadClass("java.lang.String"));
      
      renderPortletModeAttr = factory.createTagAttribute();
      renderPortletModeAttr.setRTExprValue( true ); 
      renderPortletModeAttr.setDescription( null ); 
      renderPortletModeAttr.setFragment( false ); 
      renderPortletModeAttr.setName( "portletMode" ); 
      renderPortletModeAttr.setOwner( renderUrlTag ); 
      renderPortletModeAttr.setRequired( false ); 
      renderPortletModeAttr.setType(factory.loadClass("java.lang.String"));
      
      renderSecureAttr = factory.createTagAttribute();
      renderSecureAttr.setRTExprValue( true ); 
      renderSecureAttr.setDescription( null ); 
      renderSecureAttr.setFragment( false ); 
      renderSecureAttr.setName( "secure" ); 
      renderSecureAttr.setOwner( renderUrlTag ); 
      renderSecureAttr.setRequired( false ); 
      renderSecureAttr.setType(factory.loadClass("java.lang.String"));
      
      renderVarAttr = factory.createTagAttribute();
      renderVarAttr.setRTExprValue( true ); 
      renderVarAttr.setDescription( null ); 
      renderVarAttr.setFragment( false ); 
      renderVarAttr.setName( "var" ); 
      renderVarAttr.setOwner( renderUrlTag ); 
      renderVarAttr.setRequired( false ); 
      renderVarAttr.setType(factory.loadClass("java.lang.String"));
      
      renderUrlTag.setModelElements(new ModelElement[] { renderWindowStateAttr, renderPortletModeAttr, renderSecureAttr, renderVarAttr });
      
      // namespace has neither a TEI class nor attributes, and, like defineObjects, an empty
      // element array.
      namespaceTag = factory.createTag();
      namespaceTag.setTEIClass( null ); 
      namespaceTag.setBodyContent( "empty" ); 
      namespaceTag.setDescription( null ); 
      namespaceTag.setDynamicAttributesEnabled( false ); 
      namespaceTag.setModelElements(new ModelElement[0]); 
      namespaceTag.setName( "namespace" ); 
      namespaceTag.setOwner( portletTaglib ); 
      namespaceTag.setTagClass(factory.loadClass("com.trifork.eas.portlet.tags.NamespaceTag"));
      namespaceTag.setTagFile( false ); 
      namespaceTag.setTagFilePath( null ); 
      
      // Five tags in creation order. This is the only place portletTaglib gets its children, and
      // it must come after all five tag fields are assigned, or the array would hold nulls.
      portletTaglib.setModelElements(new ModelElement[] { defineObjectsTag, paramTag, actionUrlTag, renderUrlTag, namespaceTag });
      
      
      
      // Portlet 2.0 taglib
      // BEGIN: Instance of TagLibrary with name 'StandardPortletTaglib'
      portlet20Taglib = factory.createTagLibrary();
      
      portlet20Taglib.setJSPVersion( null ); 
      // The second library reuses the first library's name and library version, so only its URI
      // and descriptor location tell the two apart. The URI is what keys it in tagLibMap.
      portlet20Taglib.setURI( "http://java.sun.com/portlet_2_0" ); 
      portlet20Taglib.setDescription( null ); 
      portlet20Taglib.setDisplayName( null ); 
      portlet20Taglib.setLargeIcon( null ); 
      portlet20Taglib.setListenerClasses(new Class[0]); 
      portlet20Taglib.setLocation( "lib/tld/portlet_2_0.tld" ); 
      portlet20Taglib.setName( "StandardPortletTaglib" ); 
      portlet20Taglib.setOwner( webApp ); 
      portlet20Taglib.setSmallIcon( null ); 
      portlet20Taglib.setTagLibraryVersion( "1.0" ); 
      // END: Instance of TagLibrary with name 'StandardPortletTaglib'
      
      
      
      // BEGIN: Instance of Tag with name 'defineObjects'
      defineObjects20Tag = factory.createTag();
      
      // Same TEI and tag class as the first library's defineObjects. The two libraries hold
      // separate Tag objects that share classes.
      defineObjects20Tag.setTEIClass(factory.loadClass("com.trifork.eas.portlet.tags.DefineObjectsTag$TEI")); 
      defineObjects20Tag.setBodyContent( "empty" ); 
      defineObjects20Tag.setDescription( null ); 
      defineObjects20Tag.setDynamicAttributesEnabled( false ); 
      defineObjects20Tag.setModelElements(new ModelElement[0]); 
      defineObjects20Tag.setName( "defineObjects" ); 
      defineObjects20Tag.setOwner( portlet20Taglib ); 
      defineObjects20Tag.setTagClass(factory.loadClass("com.trifork.eas.portlet.tags.DefineObjectsTag"));
      defineObjects20Tag.setTagFile( false ); 
      defineObjects20Tag.setTagFilePath( null ); 
      // END: Instance of Tag with name 'defineObjects'
      
      
      // BEGIN: Instance of Tag with name 'param'
      param20Tag = factory.createTag();
      
      param20Tag.setTEIClass( null ); 
      param20Tag.setBodyContent( "empty" ); 
      param20Tag.setDescription( null ); 
      param20Tag.setDynamicAttributesEnabled( false ); 
      param20Tag.setName( "param" ); 
      param20Tag.setOwner( portlet20Taglib ); 
      param20Tag.setTagClass(factory.loadClass("com.trifork.eas.portlet.tags.ParamTag"));
      param20Tag.setTagFile( false ); 
      param20Tag.setTagFilePath( null ); 
      // END: Instance of Tag with name 'param'
      
      
      // BEGIN: Instance of TagAttribute with name 'name'
      param20NameAttr = factory.createTagAttribute();
      
      param20NameAttr.setRTExprValue( true ); 
      param20NameAttr.setDescription( null ); 
      param20NameAttr.setFragment( false ); 
      param20NameAttr.setName( "name" ); 
      param20NameAttr.setOwner( param20Tag ); 
      param20NameAttr.setRequired( true ); 
      param20NameAttr.setType(factory.loadClass("java.lang.String"));
      // END: Instance of TagAttribute with name 'name'
      
      
      // BEGIN: Instance of TagAttribute with name 'value'
      param20ValueAttr = factory.createTagAttribute();
      
      param20ValueAttr.setRTExprValue( true ); 
      param20ValueAttr.setDescription( null ); 
      param20ValueAttr.setFragment( false ); 
      param20ValueAttr.setName( "value" ); 
      param20ValueAttr.setOwner( param20Tag ); 
      param20ValueAttr.setRequired( true ); 
      param20ValueAttr.setType(factory.loadClass("java.lang.String"));
      // END: Instance of TagAttribute with name 'value'
      
      
      param20Tag.setModelElements(new ModelElement[] { param20NameAttr, param20ValueAttr });
      
      
      // BEGIN: Instance of Tag with name 'property'
      property20Tag = factory.createTag();
      
      // property takes required name and value attributes, as param does, but is backed by its own
      // tag class.
      property20Tag.setTEIClass( null ); 
      property20Tag.setBodyContent( "empty" ); 
      property20Tag.setDescription( null ); 
      property20Tag.setDynamicAttributesEnabled( false ); 
      property20Tag.setName( "property" ); 
      property20Tag.setOwner( portlet20Taglib ); 
      property20Tag.setTagClass(factory.loadClass("com.trifork.eas.portlet.tags.PropertyTag"));
      property20Tag.setTagFile( false ); 
      property20Tag.setTagFilePath( null ); 
      // END: Instance of Tag with name 'property'
      
      
      // BEGIN: Instance of TagAttribute with name 'name'
      property20NameAttr = factory.createTagAttribute();
      
      property20NameAttr.setRTExprValue( true ); 
      property20NameAttr.setDescription( null ); 
      property20NameAttr.setFragment( false ); 
      property20NameAttr.setName( "name" ); 
      property20NameAttr.setOwner( property20Tag ); 
      property20NameAttr.setRequired( true ); 
      property20NameAttr.setType(factory.loadClass("java.lang.String"));
      // END: Instance of TagAttribute with name 'name'
      
      
      // BEGIN: Instance of TagAttribute with name 'value'
      property20ValueAttr = factory.createTagAttribute();
      
      property20ValueAttr.setRTExprValue( true ); 
      property20ValueAttr.setDescription( null ); 
      property20ValueAttr.setFragment( false ); 
      property20ValueAttr.setName( "value" ); 
      property20ValueAttr.setOwner( property20Tag ); 
      property20ValueAttr.setRequired( true ); 
      property20ValueAttr.setType(factory.loadClass("java.lang.String"));
      // END: Instance of TagAttribute with name 'value'
      
      
      property20Tag.setModelElements(new ModelElement[] { property20NameAttr, property20ValueAttr });
      
      
      // BEGIN: Instance of Tag with name 'actionURL'
      actionUrl20Tag = factory.createTag();
      
      // This actionURL uses the same ActionURLTag class as the first library's, but carries seven
      // attributes instead of four.
      actionUrl20Tag.setTEIClass(factory.loadClass("com.trifork.eas.portlet.tags.AbstractURLTag$TEI"));
      actionUrl20Tag.setBodyContent( "JSP" ); 
      actionUrl20Tag.setDescription( null ); 
      actionUrl20Tag.setDynamicAttributesEnabled( false ); 
      actionUrl20Tag.setName( "actionURL" ); 
      actionUrl20Tag.setOwner( portlet20Taglib ); 
      actionUrl20Tag.setTagClass(factory.loadClass("com.trifork.eas.portlet.tags.ActionURLTag"));
      actionUrl20Tag.setTagFile( false ); 
      actionUrl20Tag.setTagFilePath( null ); 
      // END: Instance of Tag with name 'actionURL'
      
      
      // BEGIN: Instance of TagAttribute with name 'windowState'
      actionUrl20WindowStateAttr = factory.createTagAttribute();
      
      actionUrl20WindowStateAttr.setRTExprValue( true ); 
      actionUrl20WindowStateAttr.setDescription( null ); 
      actionUrl20WindowStateAttr.setFragment( false ); 
      actionUrl20WindowStateAttr.setName( "windowState" ); 
      actionUrl20WindowStateAttr.setOwner( actionUrl20Tag ); 
      actionUrl20WindowStateAttr.setRequired( false ); 
      actionUrl20WindowStateAttr.setType(factory.loadClass("java.lang.String"));
      // END: Instance of TagAttribute with name 'windowState'
      
      
      // BEGIN: Instance of TagAttribute with name 'portletMode'
      actionUrl20PortletModeAttr = factory.createTagAttribute();
      
      actionUrl20PortletModeAttr.setRTExprValue( true ); 
      actionUrl20PortletModeAttr.setDescription( null ); 
      actionUrl20PortletModeAttr.setFragment( false ); 
      actionUrl20PortletModeAttr.setName( "portletMode" ); 
      actionUrl20PortletModeAttr.setOwner( actionUrl20Tag ); 
      actionUrl20PortletModeAttr.setRequired( false ); 
      actionUrl20PortletModeAttr.setType(factory.loadClass("java.lang.String"));
      // END: Instance of TagAttribute with name 'portletMode'
      
      
      // BEGIN: Instance of TagAttribute with name 'secure'
      actionUrl20SecureAttr = factory.createTagAttribute();
      
      actionUrl20SecureAttr.setRTExprValue( true ); 
      actionUrl20SecureAttr.setDescription( null ); 
      actionUrl20SecureAttr.setFragment( false ); 
      actionUrl20SecureAttr.setName( "secure" ); 
      actionUrl20SecureAttr.setOwner( actionUrl20Tag ); 
      actionUrl20SecureAttr.setRequired( false ); 
      actionUrl20SecureAttr.setType(factory.loadClass("java.lang.String"));
      // END: Instance of TagAttribute with name 'secure'
      
      
      // BEGIN: Instance of TagAttribute with name 'var'
      actionUrl20VarAttr = factory.createTagAttribute();
      
      actionUrl20VarAttr.setRTExprValue( true ); 
      actionUrl20VarAttr.setDescription( null ); 
      actionUrl20VarAttr.setFragment( false ); 
      actionUrl20VarAttr.setName( "var" ); 
      actionUrl20VarAttr.setOwner( actionUrl20Tag ); 
      actionUrl20VarAttr.setRequired( false ); 
      actionUrl20VarAttr.setType(factory.loadClass("java.lang.String"));
      // END: Instance of TagAttribute with name 'var'
      
      
      // BEGIN: Instance of TagAttribute with name 'copyCurrentRenderParameters'
      actionUrl20CopyCurrentRenderParametersAttr = factory.createTagAttribute();
      
      // copyCurrentRenderParameters and escapeXml are typed String rather than Boolean, so any
      // truth value reaches the tag class as text.
      actionUrl20CopyCurrentRenderParametersAttr.setRTExprValue( true ); 
      actionUrl20CopyCurrentRenderParametersAttr.setDescription( null ); 
      actionUrl20CopyCurrentRenderParametersAttr.setFragment( false ); 
      actionUrl20CopyCurrentRenderParametersAttr.setName( "copyCurrentRenderParameters" ); 
      actionUrl20CopyCurrentRenderParametersAttr.setOwner( actionUrl20Tag ); 
      actionUrl20CopyCurrentRenderParametersAttr.setRequired( false ); 
      actionUrl20CopyCurrentRenderParametersAttr.setType(factory.loadClass("java.lang.String"));
      // END: Instance of TagAttribute with name 'copyCurrentRenderParameters'
      
      
      // BEGIN: Instance of TagAttribute with name 'escapeXml'
      actionUrl20EscapeXmlAttr = factory.createTagAttribute();
      
      actionUrl20EscapeXmlAttr.setRTExprValue( true ); 
      actionUrl20EscapeXmlAttr.setDescription( null ); 
      actionUrl20EscapeXmlAttr.setFragment( false ); 
      actionUrl20EscapeXmlAttr.setName( "escapeXml" ); 
      actionUrl20EscapeXmlAttr.setOwner( actionUrl20Tag ); 
      actionUrl20EscapeXmlAttr.setRequired( false ); 
      actionUrl20EscapeXmlAttr.setType(factory.loadClass("java.lang.String"));
      // END: Instance of TagAttribute with name 'escapeXml'
      
      
      // BEGIN: Instance of TagAttribute with name 'name'
      actionUrl20NameAttr = factory.createTagAttribute();
      
      // Only the actionURL of this library gets an optional name attribute; neither renderURL has
      // one.
      actionUrl20NameAttr.setRTExprValue( true ); 
      actionUrl20NameAttr.setDescription( null ); 
      actionUrl20NameAttr.setFragment( false ); 
      actionUrl20NameAttr.setName( "name" ); 
      actionUrl20NameAttr.setOwner( actionUrl20Tag ); 
      actionUrl20NameAttr.setRequired( false ); 
      actionUrl20NameAttr.setType(factory.loadClass("java.lang.String"));
      // END: Instance of TagAttribute with name 'name'
      
      
      actionUrl20Tag.setModelElements(new ModelElement[] { actionUrl20WindowStateAttr, actionUrl20PortletModeAttr, actionUrl20SecureAttr, actionUrl20VarAttr, actionUrl20CopyCurrentRenderParametersAttr, actionUrl20EscapeXmlAttr, actionUrl20NameAttr });
      
      
      // BEGIN: Instance of Tag with name 'renderURL'
      renderUrl20Tag = factory.createTag();
      
      // The second renderURL shares the TEI and tag class of every other renderURL in the model.
      renderUrl20Tag.setTEIClass(factory.loadClass("com.trifork.eas.portlet.tags.AbstractURLTag$TEI")); 
      renderUrl20Tag.setBodyContent( "JSP" ); 
      renderUrl20Tag.setDescription( null ); 
      renderUrl20Tag.setDynamicAttributesEnabled( false ); 
      renderUrl20Tag.setName( "renderURL" ); 
      renderUrl20Tag.setOwner( portlet20Taglib ); 
      renderUrl20Tag.setTagClass(factory.loadClass("com.trifork.eas.portlet.tags.RenderURLTag")); 
      renderUrl20Tag.setTagFile( false ); 
      renderUrl20Tag.setTagFilePath( null ); 
      // END: Instance of Tag with name 'renderURL'
      
      
      // BEGIN: Instance of TagAttribute with name 'windowState'
      renderUrl20WindowStateAttr = factory.createTagAttribute();
      
      renderUrl20WindowStateAttr.setRTExprValue( true ); 
      renderUrl20WindowStateAttr.setDescription( null ); 
      renderUrl20WindowStateAttr.setFragment( false ); 
      renderUrl20WindowStateAttr.setName( "windowState" ); 
      renderUrl20WindowStateAttr.setOwner( renderUrl20Tag ); 
      renderUrl20WindowStateAttr.setRequired( false ); 
      renderUrl20WindowStateAttr.setType(factory.loadClass("java.lang.String"));
      // END: Instance of TagAttribute with name 'windowState'
      
      renderUrl20PortletModeAttr = factory.createTagAttribute();
      // Creation of this attribute is split: it starts here and is finished at the top of
      // buildPortlet20Tags, so this method must be followed by that one.
      renderUrl20PortletModeAttr.setRTExprValue( true ); 
      renderUrl20PortletModeAttr.setDescription( null ); 
   }
   
   /**
    * Finishes the second library with the remaining renderURL attributes, resourceURL and
    * namespace. It also creates the third library's TagLibrary object and stores all three
    * libraries on webApp, keyed by URI. It reads renderUrl20PortletModeAttr, renderUrl20Tag,
    * portletTaglib, portlet20Taglib and webApp from the fields, so it works only after the two
    * earlier build methods have run. The third library's validator and tags are not built here;
    * load() adds them afterwards.
    */
   void buildPortlet20Tags() throws Exception   
   {
      // Completes the attribute begun at the end of buildPortletTaglibTags.
      renderUrl20PortletModeAttr.setFragment( false ); 
      renderUrl20PortletModeAttr.setName( "portletMode" ); 
      renderUrl20PortletModeAttr.setOwner( renderUrl20Tag ); 
      renderUrl20PortletModeAttr.setRequired( false ); 
      renderUrl20PortletModeAttr.setType(factory.loadClass("java.lang.String"));
      
      renderUrl20SecureAttr = factory.createTagAttribute();
      renderUrl20SecureAttr.setRTExprValue( true ); 
      renderUrl20SecureAttr.setDescription( null ); 
      renderUrl20SecureAttr.setFragment( false ); 
      renderUrl20SecureAttr.setName( "secure" ); 
      renderUrl20SecureAttr.setOwner( renderUrl20Tag ); 
      renderUrl20SecureAttr.setRequired( false ); 
      renderUrl20SecureAttr.setType(factory.loadClass("java.lang.String"));
      
      renderUrl20VarAttr = factory.createTagAttribute();
      renderUrl20VarAttr.setRTExprValue( true ); 
      renderUrl20VarAttr.setDescription( null ); 
      renderUrl20VarAttr.setFragment( false ); 
      renderUrl20VarAttr.setName( "var" ); 
      renderUrl20VarAttr.setOwner( renderUrl20Tag ); 
      renderUrl20VarAttr.setRequired( false ); 
      renderUrl20VarAttr.setType(factory.loadClass("java.lang.String"));
      
      renderUrl20CopyCurrentRenderParametersAttr = factory.createTagAttribute();
      renderUrl20CopyCurrentRenderParametersAttr.setRTExprValue( true ); 
      renderUrl20CopyCurrentRenderParametersAttr.setDescription( null ); 
      renderUrl20CopyCurrentRenderParametersAttr.setFragment( false ); 
      renderUrl20CopyCurrentRenderParametersAttr.setName( "copyCurrentRenderParameters" ); 
      renderUrl20CopyCurrentRenderParametersAttr.setOwner( renderUrl20Tag ); 
      renderUrl20CopyCurrentRenderParametersAttr.setRequired( false ); 
      renderUrl20CopyCurrentRenderParametersAttr.setType(factory.loadClass("java.lang.String"));
      
      renderUrl20EscapeXmlAttr = factory.createTagAttribute();
      renderUrl20EscapeXmlAttr.setRTExprValue( true ); 
      renderUrl20EscapeXmlAttr.setDescription( null ); 
      renderUrl20EscapeXmlAttr.setFragment( false ); 
      renderUrl20EscapeXmlAttr.setName( "escapeXml" ); 
      renderUrl20EscapeXmlAttr.setOwner( renderUrl20Tag ); 
      renderUrl20EscapeXmlAttr.setRequired( false ); 
      renderUrl20EscapeXmlAttr.setType(factory.loadClass("java.lang.String"));
      
      renderUrl20VarAttr2 = factory.createTagAttribute();
      renderUrl20VarAttr2.setRTExprValue( true ); 
      renderUrl20VarAttr2.setDescription( null ); 
      renderUrl20VarAttr2.setFragment( false ); 
      renderUrl20VarAttr2.setName( "var" ); 
      renderUrl20VarAttr2.setOwner( renderUrl20Tag ); 
      renderUrl20VarAttr2.setRequired( false ); 
      renderUrl20VarAttr2.setType(factory.loadClass("java.lang.String"));
      
      // Seven elements in the order the attributes were created, including the portletMode
      // attribute started in the previous method.
      renderUrl20Tag.setModelElements(new ModelElement[] { renderUrl20WindowStateAttr, renderUrl20PortletModeAttr, renderUrl20SecureAttr, renderUrl20VarAttr, renderUrl20CopyCurrentRenderParametersAttr, renderUrl20EscapeXmlAttr, renderUrl20VarAttr2 });
      
      
      // BEGIN: Instance of Tag with name 'resourceURL'
      resourceUrl20Tag = factory.createTag();
      
      // resourceURL shares the common URL TEI class and has its own ResourceURLTag class.
      resourceUrl20Tag.setTEIClass(factory.loadClass("com.trifork.eas.portlet.tags.AbstractURLTag$TEI"));
      resourceUrl20Tag.setBodyContent( "JSP" ); 
      resourceUrl20Tag.setDescription( null ); 
      resourceUrl20Tag.setDynamicAttributesEnabled( false ); 
      resourceUrl20Tag.setName( "resourceURL" ); 
      resourceUrl20Tag.setOwner( portlet20Taglib ); 
      resourceUrl20Tag.setTagClass(factory.loadClass("com.trifork.eas.portlet.tags.ResourceURLTag"));
      resourceUrl20Tag.setTagFile( false ); 
      resourceUrl20Tag.setTagFilePath( null ); 
      // END: Instance of Tag with name 'resourceURL'
      
      
      resourceVarAttr = factory.createTagAttribute();
      resourceVarAttr.setRTExprValue( true ); 
      resourceVarAttr.setDescription( null ); 
      resourceVarAttr.setFragment( false ); 
      resourceVarAttr.setName( "var" ); 
      resourceVarAttr.setOwner( resourceUrl20Tag ); 
      resourceVarAttr.setRequired( false ); 
      resourceVarAttr.setType(factory.loadClass("java.lang.String"));
      
      resourceSecureAttr = factory.createTagAttribute();
      resourceSecureAttr.setRTExprValue( true ); 
      resourceSecureAttr.setDescription( null ); 
      resourceSecureAttr.setFragment( false ); 
      resourceSecureAttr.setName( "secure" ); 
      resourceSecureAttr.setOwner( resourceUrl20Tag ); 
      resourceSecureAttr.setRequired( false ); 
      resourceSecureAttr.setType(factory.loadClass("java.lang.String"));
      
      resourceEscapeXmlAttr = factory.createTagAttribute();
      resourceEscapeXmlAttr.setRTExprValue( true ); 
      resourceEscapeXmlAttr.setDescription( null ); 
      resourceEscapeXmlAttr.setFragment( false ); 
      resourceEscapeXmlAttr.setName( "escapeXml" ); 
      resourceEscapeXmlAttr.setOwner( resourceUrl20Tag ); 
      resourceEscapeXmlAttr.setRequired( false ); 
      resourceEscapeXmlAttr.setType(factory.loadClass("java.lang.String"));
      
      resourceIdAttr = factory.createTagAttribute();
      resourceIdAttr.setRTExprValue( true ); 
      resourceIdAttr.setDescription( null ); 
      resourceIdAttr.setFragment( false ); 
      resourceIdAttr.setName( "id" ); 
      resourceIdAttr.setOwner( resourceUrl20Tag ); 
      resourceIdAttr.setRequired( false ); 
      resourceIdAttr.setType(factory.loadClass("java.lang.String"));
      
      resourceCacheabilityAttr = factory.createTagAttribute();
      resourceCacheabilityAttr.setRTExprValue( true ); 
      resourceCacheabilityAttr.setDescription( null ); 
      resourceCacheabilityAttr.setFragment( false ); 
      resourceCacheabilityAttr.setName( "cacheability" ); 
      resourceCacheabilityAttr.setOwner( resourceUrl20Tag ); 
      resourceCacheabilityAttr.setRequired( false ); 
      resourceCacheabilityAttr.setType(factory.loadClass("java.lang.String"));
      
      // Five optional attributes. Unlike the action and render URLs, this tag has no windowState
      // or portletMode.
      resourceUrl20Tag.setModelElements(new ModelElement[] { resourceVarAttr, resourceSecureAttr, resourceEscapeXmlAttr, resourceIdAttr, resourceCacheabilityAttr });
      
      
      // BEGIN: Instance of Tag with name 'namespace'
      namespace20Tag = factory.createTag();
      
      namespace20Tag.setTEIClass( null ); 
      namespace20Tag.setBodyContent( "empty" ); 
      namespace20Tag.setDescription( null ); 
      namespace20Tag.setDynamicAttributesEnabled( false ); 
      namespace20Tag.setModelElements(new ModelElement[0]); 
      namespace20Tag.setName( "namespace" ); 
      namespace20Tag.setOwner( portlet20Taglib ); 
      namespace20Tag.setTagClass(factory.loadClass("com.trifork.eas.portlet.tags.NamespaceTag"));
      namespace20Tag.setTagFile( false ); 
      namespace20Tag.setTagFilePath( null ); 
      // END: Instance of Tag with name 'namespace'
      
      portlet20Taglib.setModelElements(new ModelElement[] { defineObjects20Tag, param20Tag, property20Tag, actionUrl20Tag, renderUrl20Tag, resourceUrl20Tag, namespace20Tag });
      
      
      
      // portallib taglib
      // BEGIN: Instance of TagLibrary with name 'portallib'
      portallibTaglib = factory.createTagLibrary();
      
      // The third library gets only its own properties here. Its validator and its include and url
      // tags are attached in load().
      portallibTaglib.setJSPVersion( null ); 
      portallibTaglib.setURI( "http://trifork.com/portlet/portallib" ); 
      portallibTaglib.setDescription( "Tag library for aggregating Trifork T4 portlets." ); 
      portallibTaglib.setDisplayName( null ); 
      portallibTaglib.setLargeIcon( null ); 
      portallibTaglib.setListenerClasses(new Class[0]); 
      portallibTaglib.setLocation( "lib/tld/portallib.tld" ); 
      portallibTaglib.setName( "portallib" ); 
      portallibTaglib.setOwner( webApp ); 
      portallibTaglib.setSmallIcon( null ); 
      portallibTaglib.setTagLibraryVersion( "1.0" ); 
      // END: Instance of TagLibrary with name 'portallib'
      
      
      
      
      // Set up the map of tag libraries keyed by the URI, on the WebApplication.
      HashMap tagLibMap = new HashMap();
      // Each key is the same string passed to that library's setURI, and the map and setURI must
      // be changed together to stay consistent. With three distinct keys the map holds three
      // entries; reusing a key would make put replace the earlier library.
      tagLibMap.put("http://trifork.com/portlet/portallib", portallibTaglib);
      tagLibMap.put("http://java.sun.com/portlet", portletTaglib);
      tagLibMap.put("http://java.sun.com/portlet_2_0", portlet20Taglib);
      // The map is set before portallibTaglib has any tags. It holds the library object itself,
      // which load() fills in afterwards.
      webApp.setTagLibMap(tagLibMap);
   }
      
      /**
       * Runs the three build methods in their required order. It then lists the servlet, the
       * mapping, the eighteen environment entries and the three tag libraries as webApp's
       * children, builds the third library's validator and two tags, and returns webApp. Any
       * exception from the factory, class loading or reflective instantiation propagates to the
       * caller, and fields assigned before the failure keep their partial values.
       */
      public Namespace load() throws Exception 
      {
         // Order matters here: each build method finishes objects that the previous one began.
         buildApplicationAndPortletTaglib();
         buildPortletTaglibTags();
         buildPortlet20Tags();
   
   // Add the model elements to the parents.
   webApp.setModelElements(
      new ModelElement[] {
                            servlet,
                            servletMapping,
                            storeClassEntry,
                            xmldbDriverEntry,
                            xmldbSchemaEntry,
                            xindiceSchemaEntry,
                            xindiceHostEntry,
                            xindicePortEntry,
                            xindiceServiceEntry,
                            xindiceRootCollectionEntry,
                            collectionIdEntry,
                            authCollectionIdEntry,
                            databaseFilePathEntry,
                            databaseBootstrapFilePathEntry,
                            dbTimeoutEntry,
                            operatorEntry,
                            authClassEntry,
                            authFlagEntry,
                            schemaValidateEntry,
                            schemaFileEntry,
                            portletTaglib, 
                            portlet20Taglib,
                            portallibTaglib});
   
   // The validator is created after webApp's child list has been set. It becomes part of the model
   // through portallibTaglib, whose element array below lists it.
   portallibValidator = factory.createTagValidator();
   portallibValidator.setDescription(null);
   portallibValidator.setInitParams(new HashMap());
   // The validator has no name or description; only its owner and validator class get real values,
   // plus an empty init-parameter map.
   portallibValidator.setName(null);
   portallibValidator.setOwner( portallibTaglib ); 
   portallibValidator.setValidatorClass(factory.loadClass("com.trifork.eas.portlet.portallib.tags.Validator"));
   
   
   
   // include has an empty body and no TEI class, like url, the other tag in this library.
   includeTag = factory.createTag();  
   includeTag.setTEIClass(null);
   includeTag.setBodyContent( "empty" ); 
   includeTag.setDescription( null ); 
   includeTag.setDynamicAttributesEnabled( false ); 
   includeTag.setName( "include" ); 
   includeTag.setOwner( portallibTaglib );
   includeTag.setTagClass(factory.loadClass("com.trifork.eas.portlet.portallib.tags.IncludeTag"));
   includeTag.setTagFile( false ); 
   includeTag.setTagFilePath( null ); 
   
   includePortletContextRootAttr = factory.createTagAttribute();
   includePortletContextRootAttr.setRTExprValue( true ); 
   includePortletContextRootAttr.setDescription( null ); 
   includePortletContextRootAttr.setFragment( false ); 
   includePortletContextRootAttr.setName( "portletContextRoot" ); 
   includePortletContextRootAttr.setOwner( includeTag ); 
   // portletContextRoot and portletName are required on include, and windowId is optional. url
   // repeats the first two as required and adds optional windowState, portletMode and windowId.
   includePortletContextRootAttr.setRequired( true ); 
   includePortletContextRootAttr.setType(factory.loadClass("java.lang.String"));
   
   includePortletNameAttr = factory.createTagAttribute();
   includePortletNameAttr.setRTExprValue( true ); 
   includePortletNameAttr.setDescription( null ); 
   includePortletNameAttr.setFragment( false ); 
   includePortletNameAttr.setName( "portletName" ); 
   includePortletNameAttr.setOwner( includeTag ); 
   includePortletNameAttr.setRequired( true ); 
   includePortletNameAttr.setType(factory.loadClass("java.lang.String"));

   includeWindowIdAttr = factory.createTagAttribute();
   includeWindowIdAttr.setRTExprValue( true ); 
   includeWindowIdAttr.setDescription( null ); 
   includeWindowIdAttr.setFragment( false ); 
   includeWindowIdAttr.setName( "windowId" ); 
   includeWindowIdAttr.setOwner( includeTag ); 
   includeWindowIdAttr.setRequired( false ); 
   includeWindowIdAttr.setType(factory.loadClass("java.lang.String"));
   
   // include's three attributes, in creation order.
   includeTag.setModelElements(new ModelElement[] { includePortletContextRootAttr, includePortletNameAttr, includeWindowIdAttr });

   
   
   
   
   
   
   urlTag = factory.createTag();  
   urlTag.setTEIClass(null);
   urlTag.setBodyContent( "empty" ); 
   urlTag.setDescription( null ); 
   urlTag.setDynamicAttributesEnabled( false ); 
   urlTag.setName( "url" ); 
   urlTag.setOwner( portallibTaglib ); 
   urlTag.setTagClass(factory.loadClass("com.trifork.eas.portlet.portallib.tags.URLTag"));
   urlTag.setTagFile( false ); 
   urlTag.setTagFilePath( null ); 
   
   // The validator is listed first, ahead of the two tags. urlTag's attributes are attached to
   // urlTag itself further down, so this array does not need them.
   portallibTaglib.setModelElements(new ModelElement[] { portallibValidator, includeTag, urlTag });
   
   urlPortletContextRootAttr = factory.createTagAttribute();
   urlPortletContextRootAttr.setRTExprValue( true ); 
   urlPortletContextRootAttr.setDescription( null ); 
   urlPortletContextRootAttr.setFragment( false ); 
   urlPortletContextRootAttr.setName( "portletContextRoot" ); 
   urlPortletContextRootAttr.setOwner( urlTag ); 
   urlPortletContextRootAttr.setRequired( true ); 
   urlPortletContextRootAttr.setType(factory.loadClass("java.lang.String"));
   
   urlPortletNameAttr = factory.createTagAttribute();
   urlPortletNameAttr.setRTExprValue( true ); 
   urlPortletNameAttr.setDescription( null ); 
   urlPortletNameAttr.setFragment( false ); 
   urlPortletNameAttr.setName( "portletName" ); 
   urlPortletNameAttr.setOwner( urlTag ); 
   urlPortletNameAttr.setRequired( true ); 
   urlPortletNameAttr.setType(factory.loadClass("java.lang.String"));
   
   urlWindowStateAttr = factory.createTagAttribute();
   urlWindowStateAttr.setRTExprValue( true ); 
   urlWindowStateAttr.setDescription( null ); 
   urlWindowStateAttr.setFragment( false ); 
   urlWindowStateAttr.setName( "windowState" ); 
   urlWindowStateAttr.setOwner( urlTag ); 
   urlWindowStateAttr.setRequired( false ); 
   urlWindowStateAttr.setType(factory.loadClass("java.lang.String"));
   
   urlPortletModeAttr = factory.createTagAttribute();
   urlPortletModeAttr.setRTExprValue( true ); 
   urlPortletModeAttr.setDescription( null ); 
   urlPortletModeAttr.setFragment( false ); 
   urlPortletModeAttr.setName( "portletMode" ); 
   urlPortletModeAttr.setOwner( urlTag ); 
   urlPortletModeAttr.setRequired( false ); 
   urlPortletModeAttr.setType(factory.loadClass("java.lang.String"));
   
   urlWindowIdAttr = factory.createTagAttribute();
   urlWindowIdAttr.setRTExprValue( true ); 
   urlWindowIdAttr.setDescription( null ); 
   urlWindowIdAttr.setFragment( false ); 
   urlWindowIdAttr.setName( "windowId" ); 
   urlWindowIdAttr.setOwner( urlTag ); 
   urlWindowIdAttr.setRequired( false ); 
   urlWindowIdAttr.setType(factory.loadClass("java.lang.String"));
   
   // Five attributes in creation order. This sets the children of the last tag, after which every
   // parent in the model has its element array set.
   urlTag.setModelElements(new ModelElement[] { urlPortletContextRootAttr, urlPortletNameAttr, urlWindowStateAttr, urlPortletModeAttr, urlWindowIdAttr });
   
   // The WebApplication is returned as the Namespace, so the caller receives the root of the whole
   // tree built above.
   return webApp;
      }      
}
