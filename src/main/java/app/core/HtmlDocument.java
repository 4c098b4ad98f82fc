/*
 * Builds a tree of element objects from XHTML text by walking an XmlPullParser, and wraps text
 * that is not a full document in html and body tags. loadHtml resets all state, reads head for
 * stylesheet links and hands body to parseChildren, while parse appends a further fragment to that
 * body. parseChildren and parseBody recurse into each other: the first swaps in a target
 * container, and the second adds elements, text and ids to it until the matching end tag. A node
 * stack mirrors open tags to give each element and text run its parent style node, and text
 * gathers in a buffer until the next tag.
 */
package app.core;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class HtmlDocument extends ElementBase implements DocumentIterable {

    /**
     * Body element built by loadHtml; parse calls loadHtml first while this is still null.
     */
    public MutableSource body = null;
    /**
     * Top-level elements handed out by iterator; loadHtml clears it and then adds the body.
     */
    public final ArrayList rootNodes;
    /**
     * href values of head links whose rel is stylesheet and whose type is text/css.
     */
    public final ArrayList stylesheets;
    /**
     * Maps an element's style-reference descriptor to the element; when a descriptor repeats, the
     * later element replaces the earlier one.
     */
    public final HashMap idIndex;
    /**
     * Open style nodes, parent last; the bottom entry is a style-less root that popNode never
     * removes.
     */
    public final ArrayList nodeStack;
    /**
     * Container that parseBody and flushText add to; parseChildren sets it and restores the
     * previous one afterwards.
     */
    public ContainerElement container;

    /**
     * Character data collected across TEXT and entity events, so that a&nbsp;b becomes one text
     * element once flushed.
     */
    public final StringBuilder textBuffer;
    /**
     * Reused start/length holder filled by getTextCharacters.
     */
    public final int[] textRange;

    /**
     * Run by parse when it finishes, even after a failed parse.
     */
    public Runnable onComplete;

    public HtmlDocument() {
        super(0);
        this.rootNodes = new ArrayList();
        this.stylesheets = new ArrayList();
        this.idIndex = new HashMap();
        this.nodeStack = new ArrayList();
        this.textBuffer = new StringBuilder();
        this.textRange = new int[2];
    }

    public final void loadHtml(String xhtml) {
        Reader reader;
        // Input is read as a whole document only when it is longer than five characters and begins
        // with an XML declaration, a DOCTYPE or a bare <html> tag. Anything else, including the
        // empty string, is wrapped in html and body tags so that the same parse path applies.
        if (xhtml.length() > 5 && xhtml.charAt(0) == '<' && (xhtml.startsWith("<?xml") || xhtml.startsWith("<!DOCTYPE") || xhtml.startsWith("<html>"))) {
            reader = new StringReader(xhtml);
        } else {
            reader = new StringXmlReader("<html><body>", xhtml, "</body></html>");
        }
        // A fresh load discards earlier roots, stylesheets and ids.
        ArrayList roots = this.rootNodes;
        roots.clear();
        this.stylesheets.clear();
        this.idIndex.clear();
        try {
            XmlPullParser parser = XmlParserFactory.newParser();
            parser.setInput(reader);
            // XML has no nbsp entity, so it is defined here; without it every &nbsp; would fail
            // the parse.
            parser.defineEntityReplacementText("nbsp", "\u00a0");
            // Event 0 is START_DOCUMENT and 2 is START_TAG, so the input must open with an html
            // element or the parse ends in the log.
            parser.require(0, null, null);
            parser.nextTag();
            parser.require(2, null, "html");
            ArrayList stack = this.nodeStack;
            stack.clear();
            // The style-less root gives peekNode a parent for the first pushNode.
            stack.add(new ContainerNode(null, null));
            this.container = null;
            StringBuilder sb = this.textBuffer;
            sb.setLength(0);
            // Reads the children of html until its end tag (event 3); only head and body produce
            // anything here.
            while (parser.nextTag() != 3) {
                parser.require(2, null, null);
                String name = parser.getName();
                if ("head".equals(name)) {
                    parseHead(parser);
                } else if ("body".equals(name)) {
                    // The body's own style node is pushed before the body is wrapped.
                    // parseChildren then reads everything up to the matching end tag and pops that
                    // node again.
                    pushNode(parser);
                    MutableSource se = new MutableSource(peekNode());
                    this.body = se;
                    roots.add(se);
                    parseChildren(parser, this.body);
                }
            }
            // After html ends, parseBody runs at depth one until END_DOCUMENT breaks it, and the
            // final flush emits any text still buffered.
            parseBody(parser);
            flushText();
        } catch (Throwable th) {
            try {
                Logger.getLogger(HtmlDocument.class.getName()).log(Level.SEVERE, "Unable to parse XHTML document", th);
            } catch (Throwable th2) {
                runAll();
                throw th2;
            }
        }
        // runAll and closing the reader follow both a successful parse and a logged failure.
        runAll();
        StreamUtil.closeQuietly(reader);
    }

    public final void parse(String fragment) {
        // Appends a fragment to the current body, first building an empty body through
        // loadHtml("") when none exists.
        if (this.body == null) {
            loadHtml("");
        }
        Reader reader = new StringXmlReader(fragment);
        try {
            try {
                XmlPullParser parser = XmlParserFactory.newParser();
                parser.setInput(reader);
                parser.defineEntityReplacementText("nbsp", "\u00a0");
                ArrayList stack = this.nodeStack;
                // Guards against an empty stack so that pushNode and flushText find a parent node.
                if (stack.isEmpty()) {
                    stack.add(new ContainerNode(null, null));
                }
                // Unlike loadHtml, this keeps existing roots and ids; new elements are appended to
                // the body and their ids are added to idIndex.
                parseChildren(parser, this.body);
                flushText();
            } catch (Throwable th) {
                Logger.getLogger(HtmlDocument.class.getName()).log(Level.SEVERE, "Unable to parse XHTML document", th);
            }
        } finally {
            StreamUtil.closeQuietly(reader);
            // onComplete runs after a success and after a logged failure alike.
            Runnable runnable = this.onComplete;
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    public final void parseBody(XmlPullParser xml) throws IOException, XmlPullParserException {
        // Reads tokens into the current container and tracks nesting with depth: each end tag
        // lowers it and pops a style node, and reaching zero returns control to parseChildren. End
        // of document also stops the loop.
        int depth = 1;
        while (depth > 0) {
            int event = xml.nextToken();
            if (event == 1) {
                break;
            }
            if (event == 2) {
                String tagName = xml.getName();
                if ("head".equals(tagName)) {
                    parseHead(xml);
                    continue;
                }
                // Text read so far comes before this element, so it is emitted first to keep
                // document order.
                flushText();
                // Every start tag handled past this point, including unknown ones, gets a style
                // node; the end tag pops it, either in this loop or inside parseChildren.
                ContainerNode node = pushNode(xml);
                StyledBase element;
                // Elements parsed through parseChildren consume their own end tag; the others raise the depth
                if ("img".equals(tagName)) {
                    String src = xml.getAttributeValue(null, "src");
                    // A missing src becomes an empty string, while alt may stay null.
                    if (src == null) {
                        src = "";
                    }
                    element = new ImageElement(node, src, xml.getAttributeValue(null, "alt"));
                    depth++;
                } else if ("p".equals(tagName)) {
                    ContainerElement c = new ViewHolder(node);
                    parseChildren(xml, c);
                    element = c;
                } else if ("button".equals(tagName)) {
                    String name = xml.getAttributeValue(null, "name");
                    if (name == null) {
                        name = "";
                    }
                    String v = xml.getAttributeValue(null, "value");
                    element = new NamedResource(node, name, v == null ? "" : v);
                    depth++;
                } else if ("ul".equals(tagName)) {
                    ContainerElement c2 = new ContainerElement(node);
                    parseChildren(xml, c2);
                    element = c2;
                } else if ("ol".equals(tagName)) {
                    String startStr = xml.getAttributeValue(null, "start");
                    // A missing or non-numeric start leaves numbering at 1; NumberFormatException
                    // is an IllegalArgumentException, so the catch covers it.
                    int start = 1;
                    if (startStr != null) {
                        try {
                            start = Integer.parseInt(startStr);
                        } catch (IllegalArgumentException e) {
                            start = 1;
                        }
                    }
                    ContainerElement c3 = new IndexedWrapper(start, node);
                    registerId(c3);
                    // Reads only tags inside the list. Each li gets a node and a child parse that
                    // consumes its end tag and pops its node, while the ol end tag pops the list's
                    // own node and ends the loop.
                    while (true) {
                        int event2 = xml.nextTag();
                        if (event2 == 2) {
                            pushNode(xml);
                            if ("li".equals(xml.getName())) {
                                ContainerElement li = new ContainerElement(peekNode());
                                parseChildren(xml, li);
                                registerId(li);
                                c3.addChild(li);
                            }
                        } else if (event2 == 3) {
                            popNode();
                            if ("ol".equals(xml.getName())) {
                                element = c3;
                                break;
                            }
                        }
                    }
                } else if ("li".equals(tagName)) {
                    ContainerElement c4 = new WidgetHolder(node);
                    parseChildren(xml, c4);
                    element = c4;
                } else if ("playername".equals(tagName)) {
                    // Without a name attribute the tag is treated like an unknown one: its node
                    // stays pushed and its content goes to the enclosing container.
                    if (xml.getAttributeValue(null, "name") == null) {
                        depth++;
                        continue;
                    }
                    ContainerElement c5 = new PlayerNameElement(node);
                    parseChildren(xml, c5);
                    element = c5;
                } else if ("div".equals(tagName) || (tagName.length() == 2 && tagName.charAt(0) == 'h' && tagName.charAt(1) >= '0' && tagName.charAt(1) <= '6')) {
                    ContainerElement c6 = new MutableSource(node);
                    parseChildren(xml, c6);
                    element = c6;
                } else if ("a".equals(tagName)) {
                    String href = xml.getAttributeValue(null, "href");
                    // A link without href is likewise treated as an unknown tag.
                    if (href == null) {
                        depth++;
                        continue;
                    }
                    NamedAsset a = new NamedAsset(node);
                    a.label = href;
                    parseChildren(xml, a);
                    element = a;
                } else if ("table".equals(tagName)) {
                    // Cells go into one flat list in document order, with a null slot for each
                    // extra spanned column; rowList holds the tr style nodes.
                    ArrayList cellList = new ArrayList();
                    ArrayList rowList = new ArrayList();
                    // A bad or missing cellspacing or cellpadding counts as 0, and a bad colspan
                    // counts as 1.
                    String spacingStr = xml.getAttributeValue(null, "cellspacing");
                    int spacing = 0;
                    if (spacingStr != null) {
                        try {
                            spacing = Integer.parseInt(spacingStr);
                        } catch (IllegalArgumentException e2) {
                            spacing = 0;
                        }
                    }
                    String paddingStr = xml.getAttributeValue(null, "cellpadding");
                    int padding = 0;
                    if (paddingStr != null) {
                        try {
                            padding = Integer.parseInt(paddingStr);
                        } catch (IllegalArgumentException e3) {
                            padding = 0;
                        }
                    }
                    // The column count is the slot count when the first row closes, spanned slots
                    // included.
                    int colCount = 0;
                    while (true) {
                        int event3 = xml.nextTag();
                        if (event3 == 2) {
                            pushNode(xml);
                            String cellTag = xml.getName();
                            if ("td".equals(cellTag) || "th".equals(cellTag)) {
                                String colspanStr = xml.getAttributeValue(null, "colspan");
                                int colspan = 1;
                                if (colspanStr != null) {
                                    try {
                                        colspan = Integer.parseInt(colspanStr);
                                    } catch (IllegalArgumentException e4) {
                                        colspan = 1;
                                    }
                                }
                                TableCell cell = new TableCell(colspan, peekNode());
                                parseChildren(xml, cell);
                                registerId(cell);
                                cellList.add(cell);
                                // Spanned columns are filled with empty slots
                                for (int k = 1; k < colspan; k++) {
                                    cellList.add(null);
                                }
                            }
                            if ("tr".equals(cellTag)) {
                                rowList.add(peekNode());
                            }
                        } else if (event3 == 3) {
                            popNode();
                            String endTag = xml.getName();
                            if ("tr".equals(endTag) && colCount == 0) {
                                colCount = cellList.size();
                            }
                            if ("table".equals(endTag)) {
                                // Cells are dealt out colCount per row in list order. For example,
                                // a first row with td colspan=2 and then td gives slots A, null, B
                                // and 3 columns, and a second row of three cells then fills row 1.
                                CellGrid tc = new CellGrid(node, colCount, rowList.size(), spacing, padding);
                                int cellIdx = 0;
                                for (int rowIdx = 0; rowIdx < rowList.size(); rowIdx++) {
                                    tc.rows[rowIdx] = (ContainerNode) rowList.get(rowIdx);
                                    for (int colIdx = 0; colIdx < colCount && cellIdx < cellList.size(); colIdx++) {
                                        tc.setCell(rowIdx, colIdx, (TableCell) cellList.get(cellIdx));
                                        cellIdx++;
                                    }
                                }
                                element = tc;
                                break;
                            }
                        }
                    }
                } else if ("br".equals(tagName)) {
                    element = new ResponseHandler2(node);
                    depth++;
                } else {
                    // Unknown tags add nothing themselves; their children and text still go to the
                    // current container.
                    depth++;
                    continue;
                }
                // Each built element joins the current container and is then indexed through
                // registerId.
                this.container.addChild(element);
                registerId(element);
            } else if (event == 3) {
                // The closing tag ends any pending text inside this container before the node is
                // popped.
                depth--;
                flushText();
                popNode();
            } else if (event == 4) {
                // textRange receives the start and the length of the text within the returned
                // array.
                char[] chars = xml.getTextCharacters(this.textRange);
                int len = this.textRange[1];
                if (len > 0) {
                    this.textBuffer.append(chars, this.textRange[0], len);
                }
            } else if (event == 6) {
                // Entity references arrive as event 6, and getText gives their replacement text,
                // such as the no-break space defined for nbsp.
                this.textBuffer.append(xml.getText());
            }
        }
    }

    public final void parseHead(XmlPullParser xml) throws IOException, XmlPullParserException {
        // Skips head content up to its end tag and records stylesheet links. depth counts open
        // tags so that the head's own end tag stops the loop; title is left out of the count
        // because of how it is read.
        int depth = 1;
        while (depth > 0) {
            int event = xml.next();
            if (event != 2) {
                if (event == 3) {
                    depth--;
                }
            } else {
                String tagName = xml.getName();
                if ("link".equals(tagName)) {
                    // Only links with rel stylesheet, type text/css and an href are kept, in order
                    // of appearance.
                    String href = xml.getAttributeValue(null, "href");
                    if ("stylesheet".equals(xml.getAttributeValue(null, "rel"))
                            && "text/css".equals(xml.getAttributeValue(null, "type")) && href != null) {
                        this.stylesheets.add(href);
                    }
                }
                if ("title".equals(tagName)) {
                    // nextText also consumes the end tag
                    xml.nextText();
                } else {
                    depth++;
                }
            }
        }
    }

    public final void parseChildren(XmlPullParser xml, ContainerElement container) throws IOException, XmlPullParserException {
        // Redirects output to the given container for one element's content. The anonymous node
        // pushed here becomes the parent of children and text, and parseBody's depth-one loop
        // stops at the element's end tag, whose pop removes that node. The second pop removes the
        // element node the caller pushed first, and restoring the old container lets the recursion
        // unwind.
        ContainerElement oldContainer = this.container;
        this.container = container;
        pushNode(null);
        parseBody(xml);
        popNode();
        this.container = oldContainer;
    }

    @Override
    public final Iterator iterator() {
        // Iteration covers the root list, which loadHtml fills with the body element.
        return this.rootNodes.iterator();
    }

    public final ContainerNode peekNode() {
        ArrayList stack = this.nodeStack;
        // Supplies the node that pushNode and flushText treat as the current parent.
        return (ContainerNode) DuelUtils.fromEnd(stack, 1);
    }

    public final void popNode() {
        ArrayList<ContainerNode> stack = this.nodeStack;
        // Requires at least two entries, so the root node stays and popping a one-entry stack does
        // nothing.
        int size = stack.size() - 1;
        if (size > 0) {
            stack.remove(size);
        }
    }

    public final ContainerNode pushNode(XmlPullParser xml) {
        ContainerNode parent = peekNode();
        MemberRef styleRef = null;
        String inline = null;
        // A null parser gives an anonymous node with no style reference. Otherwise tag, class and
        // id form the reference, and a style attribute selects a StyledNode.
        if (xml != null) {
            String classString = xml.getAttributeValue(null, "class");
            String tag = xml.getName();
            String id = xml.getAttributeValue(null, "id");
            styleRef = new MemberRef(tag, classString, id);
            inline = xml.getAttributeValue(null, "style");
        }
        ContainerNode node = inline != null ? new StyledNode(parent, styleRef, inline) : new ContainerNode(parent, styleRef);
        this.nodeStack.add(node);
        return node;
    }

    public final void registerId(StyledBase element) {
        // Elements whose style reference or descriptor is null are not indexed.
        MemberRef styleRef = element.style.memberRef;
        if (styleRef != null) {
            String id = styleRef.descriptor;
            if (id != null) {
                this.idIndex.put(id, element);
            }
        }
    }

    public final void flushText() {
        StringBuilder sb = this.textBuffer;
        // An empty buffer does nothing, so repeated flushes between tags add no empty text
        // elements.
        if (sb.length() > 0) {
            ContainerNode parent = peekNode();
            // The text element's parent is the current stack top, and the buffer is cleared for
            // the next run.
            TextElement2 textNode = new TextElement2(parent, sb.toString());
            registerId(textNode);
            this.container.addChild(textNode);
            sb.setLength(0);
        }
    }
}
