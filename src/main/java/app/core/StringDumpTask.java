/*
 * Performs one of several app actions picked by taskId, most of them single calls on the owning
 * App. Tasks 3 and 4 export text as indented XML files under dump/strings/ through the platform
 * file resolver, then show the owner a message telling whether any write failed. Task 3 writes,
 * for each locale entry, every string id of the default table with the entry's override text or
 * the default text. Task 4 writes the story file strings and ROM text archives found for slots 0
 * to 4.
 */
package app.core;

import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class StringDumpTask implements Runnable {
   public final int taskId;
   public final App owner;

   public StringDumpTask(App owner, int taskId) {
      this.taskId = taskId;
      this.owner = owner;
   }

   @Override
   public final void run() {
      App owner = this.owner;
      switch(this.taskId) {
      default: {
         int state = ConfirmDialog9.ZERO;
         // With no widget the reference is simply set to null again; otherwise it is released
         // first.
         if(owner.widget != null) {
            owner.widget.release();
         }

         owner.widget = null;
         return;
      }
      case 1:
         owner.clearState();
         return;
      case 2:
         owner.flushPending();
         return;
      case 3: {
         Logger2 log = LocaleConfig.logger;
         boolean failed = false;
         Iterator entries = ((List)LocaleConfig.entries).iterator();

         while(true) {
            LocaleEntry entry;
            do {
               if(!entries.hasNext()) {
                  // String 1379 reports a failed dump, 1378 a successful one
                  String message = failed?Strings2.get(1379):Strings2.get(1378);
                  owner.showMessage(message);
                  return;
               }

               // Entries with status 1 are skipped and never produce a file.
               entry = (LocaleEntry)entries.next();
            } while(entry.status == 1);

            // Overrides are loaded on demand and set back to null once the entry is written or
            // fails, so each dump reads them afresh.
            if(entry.overrides == null) {
               entry.loadOverrides(null);
            }

            // The TreeSet sorts the default table's ids in ascending order and drops duplicates,
            // so every file lists ids in the same order.
            TreeSet ids = new TreeSet();
            IntKeyMap defaults = Strings2.table;
            int[] keys = defaults.keysArray();
            int keyCount = keys.length;

            for(int i = 0; i < keyCount; ++i) {
               ids.add(Integer.valueOf(keys[i]));
            }

            Document document;
            Element root;
            Iterator idIterator;
            try {
               document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
               root = document.createElement("strings");
               root.setAttribute("lang", entry.langCode);
               root.setAttribute("is_primary", entry.primary?"1":"0");
               root.setAttribute("is_override", entry.override?"1":"0");
               document.appendChild(root);
               idIterator = ids.iterator();
            } catch (Exception e) {
               LocaleConfig.logger.error("dump error", e);
               entry.overrides = null;
               failed = true;
               continue;
            }

            while(true) {
               try {
                  if(!idIterator.hasNext()) {
                     // Once every id is added, the document is written to dump_ plus the entry's
                     // file id, with the parent directories created first.
                     Transformer transformer = TransformerFactory.newInstance().newTransformer();
                     DOMSource source = new DOMSource(document);
                     Marker15 renderer = ServiceRegistry2.renderer;
                     String path = "dump/strings/dump_" + entry.fileId;
                     AssetSourceBase file = ((AndroidFileResolver)renderer).localFile(path);
                     file.parent().mkdirs();
                     StreamResult streamResult = new StreamResult(file.write(false));
                     try {
                        // Indenting is enabled and the transformer's indent-amount property sets
                        // four spaces per nesting level; the finally block closes the output
                        // stream even when transform throws.
                        transformer.setOutputProperty("indent", "yes");
                        transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
                        transformer.transform(source, streamResult);
                     } finally {
                        streamResult.getOutputStream().close();
                     }
                     entry.overrides = null;
                     break;
                  }

                  int id = ((Integer)idIterator.next()).intValue();
                  String text = (String)entry.overrides.get(id);
                  // Ids without an override fall back to the default table's text.
                  if(text == null) {
                     text = (String)defaults.get(id);
                  }

                  Element element = document.createElement("string");
                  element.setAttribute("id", "" + id);
                  // Each newline becomes the two characters backslash and n, so a line break
                  // between a and b is stored as a, backslash, n, b.
                  element.setTextContent(text.replaceAll("\\\n", "\\\\n"));
                  root.appendChild(element);
               } catch (Exception e) {
                  // A failure on any id abandons this entry's file but not the remaining entries.
                  LocaleConfig.logger.error("dump error", e);
                  entry.overrides = null;
                  failed = true;
                  break;
               }
            }
         }
      }
      case 4: {
         Logger2 log = LocaleConfig.logger;
         boolean failed = false;

         // Unlike task 3, the first failure here ends the whole loop through this label, so later
         // slots are not written.
         dump:
         for(byte index = 0; index < 5; ++index) {
            StoryBytecode story = AppState.prefs.findFile(index);
            Logger2 entryLog = LocaleConfig.logger;
            if(story != null) {
               String lang = story.info.langCode;
               // The story file name needs at least three characters, since substring(0, 3) runs
               // outside the try and would throw out of run.
               String fileName = DuelUtils.appendPair(new StringBuilder().append(story.fileName.substring(0, 3)).append("_"), lang, ".xml");

               try {
                  Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
                  Element root = document.createElement("strings");
                  root.setAttribute("lang", lang);
                  root.setAttribute("is_primary", "0");
                  root.setAttribute("is_override", "0");
                  document.appendChild(root);
                  LocaleConfig.writeEntries(story, new XmlElementHolder(document, root));
                  Transformer transformer = TransformerFactory.newInstance().newTransformer();
                  DOMSource source = new DOMSource(document);
                  Marker15 renderer = ServiceRegistry2.renderer;
                  String path = "dump/strings/dump_" + fileName;
                  AssetSourceBase file = ((AndroidFileResolver)renderer).localFile(path);
                  file.parent().mkdirs();
                  StreamResult streamResult = new StreamResult(file.write(false));
                  try {
                     transformer.setOutputProperty("indent", "yes");
                     transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
                     transformer.transform(source, streamResult);
                  } finally {
                     streamResult.getOutputStream().close();
                  }
               } catch (Exception e) {
                  entryLog.error("dump error", e);
                  failed = true;
                  break dump;
               }
            }

            NdsRom rom = AppState.prefs.findRom(index);
            if(rom != null) {
               String lang = rom.getLanguageCode();

               // Each text style is tried, but only a table whose mode equals the requested style
               // is written.
               for(TextStyle2 style : (TextStyle2[])TextStyle2.VALUES.clone()) {
                  TextTable table = rom.selectSubsystem(style);
                  if(table.mode == style) {
                     String prefix = rom.header.signature;
                     byte code = style.code;
                     // The name joins the header signature, the numeric style code and the
                     // language, so signature ABCD, code 2 and lang en give ABCD_2_en.xml.
                     String fileName = prefix + "_" + (int)code + "_" + lang + ".xml";

                     try {
                        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
                        Element root = document.createElement("ds_strings_archive");
                        root.setAttribute("lang", lang);
                        root.setAttribute("region_id", "" + (int)rom.getRegion());
                        root.setAttribute("archive_type", "" + (int)code);
                        document.appendChild(root);
                        LocaleConfig.writeArchive(rom, table, new XmlElementHolder(document, root));
                        Transformer transformer = TransformerFactory.newInstance().newTransformer();
                        DOMSource source = new DOMSource(document);
                        Marker15 renderer = ServiceRegistry2.renderer;
                        String path = "dump/strings/dump_" + fileName;
                        AssetSourceBase file = ((AndroidFileResolver)renderer).localFile(path);
                        file.parent().mkdirs();
                        StreamResult streamResult = new StreamResult(file.write(false));
                        try {
                           transformer.setOutputProperty("indent", "yes");
                           transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
                           transformer.transform(source, streamResult);
                        } finally {
                           streamResult.getOutputStream().close();
                        }
                     } catch (Exception e) {
                        // The log records the archive type and region of the failing table
                        // alongside the exception.
                        entryLog.error("dump error archive_type = {} region_id = {}", Byte.valueOf(code), Byte.valueOf(rom.getRegion()), e);
                        failed = true;
                        break dump;
                     }
                  }
               }
            }
         }

         // The same two string ids as in task 3 report the outcome once every slot is done or the
         // loop has stopped.
         String message = failed?Strings2.get(1379):Strings2.get(1378);
         owner.showMessage(message);
         return;
      }
      case 5: {
         byte[] menuOrder = AvatarCustomizer.menuOrder;
         // Task 5 resets the owner's quality setting with null, TimeSpan.ZERO and 0.
         owner.setQuality(null, TimeSpan.ZERO, (byte)0);
         return;
      }
      }
   }
}
