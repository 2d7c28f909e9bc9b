// Stand-in for the Trifork EAS host's metamodel factory. Each element it creates records
// every value set on it under its property name; loadClass searches the class path that
// expandClassPath builds under the application's root directory.
package com.trifork.eas.modelbuilder;

import com.trifork.eas.api.metamodel.EnvironmentEntry;
import com.trifork.eas.api.metamodel.MetaModelFactory;
import com.trifork.eas.api.metamodel.ModelElement;
import com.trifork.eas.api.metamodel.ServletComponent;
import com.trifork.eas.api.metamodel.ServletMapping;
import com.trifork.eas.api.metamodel.Tag;
import com.trifork.eas.api.metamodel.TagAttribute;
import com.trifork.eas.api.metamodel.TagLibrary;
import com.trifork.eas.api.metamodel.TagValidator;
import com.trifork.eas.api.metamodel.WebApplication;

import java.beans.Introspector;
import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DefaultMetaModelFactory implements MetaModelFactory
{
   File rootDir;
   List classPath = new ArrayList();
   ClassLoader loader;

   public DefaultMetaModelFactory(File rootDir)
   {
      this.rootDir = rootDir;
   }

   /** The values set on an element of this factory, by property name, in the order they were set. */
   public static Map valuesOf(ModelElement element)
   {
      return (Map) Proxy.getInvocationHandler(element);
   }

   public WebApplication createWebApplication()
   {
      return (WebApplication) create(WebApplication.class);
   }

   public ServletComponent createServletComponent()
   {
      return (ServletComponent) create(ServletComponent.class);
   }

   public ServletMapping createServletMapping()
   {
      return (ServletMapping) create(ServletMapping.class);
   }

   public EnvironmentEntry createEnvironmentEntry()
   {
      return (EnvironmentEntry) create(EnvironmentEntry.class);
   }

   public TagLibrary createTagLibrary()
   {
      return (TagLibrary) create(TagLibrary.class);
   }

   public Tag createTag()
   {
      return (Tag) create(Tag.class);
   }

   public TagAttribute createTagAttribute()
   {
      return (TagAttribute) create(TagAttribute.class);
   }

   public TagValidator createTagValidator()
   {
      return (TagValidator) create(TagValidator.class);
   }

   Object create(Class type)
   {
      return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, new Element());
   }

   public void expandClassPath(String entry)
   {
      String url = new File(rootDir, entry).toURI().toString();
      if (entry.endsWith("!"))
      {
         url = "jar:" + url;
      }
      if (!url.endsWith("/"))
      {
         url += "/";
      }
      try
      {
         classPath.add(new URL(url));
      }
      catch (MalformedURLException e)
      {
         throw new IllegalArgumentException(entry + ": " + e.getMessage());
      }
      loader = null;
   }

   public Class loadClass(String name) throws ClassNotFoundException
   {
      if (loader == null)
      {
         loader = new URLClassLoader((URL[]) classPath.toArray(new URL[classPath.size()]), getClass().getClassLoader());
      }
      return loader.loadClass(name);
   }

   /** An element's values; each setter records its argument under the property it sets. */
   static class Element extends LinkedHashMap implements InvocationHandler
   {
      public Object invoke(Object proxy, Method method, Object[] args)
      {
         String name = method.getName();
         if (name.startsWith("set"))
         {
            put(Introspector.decapitalize(name.substring(3)), args[0]);
            return null;
         }
         if (name.equals("equals"))
         {
            return Boolean.valueOf(proxy == args[0]);
         }
         if (name.equals("hashCode"))
         {
            return Integer.valueOf(System.identityHashCode(proxy));
         }
         return proxy.getClass().getInterfaces()[0].getSimpleName() + " " + get("name");
      }
   }
}
