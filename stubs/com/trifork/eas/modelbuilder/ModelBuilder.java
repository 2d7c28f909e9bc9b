// Stand-in for the Trifork EAS host's start: it does the host's part and no more. It makes a
// model dump with the stand-in factory, calls load() and prints the namespace it returns.
package com.trifork.eas.modelbuilder;

import com.trifork.eas.api.metamodel.MetaModelFactory;
import com.trifork.eas.api.metamodel.ModelDump;
import com.trifork.eas.api.metamodel.ModelElement;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

public class ModelBuilder
{
   /** Arguments: the model dump's class name (default Model) and the application's root directory (default the current one). */
   public static void main(String[] args) throws Exception
   {
      String dumpClass = args.length > 0 ? args[0] : "Model";
      MetaModelFactory factory = new DefaultMetaModelFactory(new File(args.length > 1 ? args[1] : "."));
      ModelDump dump = (ModelDump) Class.forName(dumpClass).getConstructor(new Class[] { MetaModelFactory.class }).newInstance(new Object[] { factory });
      print(dump.load(), "");
   }

   /** Prints an element's interface and name, the values set on it, then its own elements nested under it. */
   static void print(ModelElement element, String indent)
   {
      System.out.println(indent + element);
      Map values = DefaultMetaModelFactory.valuesOf(element);
      Iterator entries = values.entrySet().iterator();
      while (entries.hasNext())
      {
         Map.Entry entry = (Map.Entry) entries.next();
         if (!entry.getKey().equals("modelElements"))
         {
            System.out.println(indent + "   " + format(entry));
         }
      }
      ModelElement[] elements = (ModelElement[]) values.get("modelElements");
      for (int i = 0; elements != null && i < elements.length; i++)
      {
         print(elements[i], indent + "   ");
      }
   }

   /** An element by its name, a class by its name, arrays and maps as lists, strings quoted. */
   static String format(Object value)
   {
      if (value == null || value instanceof Number || value instanceof Boolean)
      {
         return String.valueOf(value);
      }
      if (value instanceof String)
      {
         return "\"" + value + "\"";
      }
      if (value instanceof ModelElement)
      {
         return String.valueOf(DefaultMetaModelFactory.valuesOf((ModelElement) value).get("name"));
      }
      if (value instanceof Class)
      {
         return ((Class) value).getName();
      }
      if (value instanceof Map.Entry)
      {
         return ((Map.Entry) value).getKey() + " = " + format(((Map.Entry) value).getValue());
      }
      if (value instanceof Map)
      {
         return format(((Map) value).entrySet().toArray());
      }
      if (value instanceof Object[])
      {
         StringBuffer text = new StringBuffer("[");
         Object[] items = (Object[]) value;
         for (int i = 0; i < items.length; i++)
         {
            text.append(i > 0 ? ", " : "").append(format(items[i]));
         }
         return text.append("]").toString();
      }
      return value.getClass().getName();
   }
}
