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

/**
 * Parses an XHTML document into a tree of {@link StyledBase} nodes.
 */
public final class HtmlDocumentParser extends MemoizedCache implements TileIterable {

    /**
     * Current container that receives completed child nodes.
     */
    public ContainerElement currentContainer;

    /**
     * Top-level blocks collected during parsing.
     */
    public final ArrayList blocks = new ArrayList();

    /**
     * URL strings from {@code <link rel="stylesheet" type="text/css" href="..."/>} elements in {@code <head>}.
     */
    public final ArrayList stylesheets = new ArrayList();

    /**
     * Map from element {@code id} attribute value to the {@link StyledBase} node it names.
     * Cleared at the start of each parse.
     */
    public final HashMap anchorsById = new HashMap();

    /**
     * Stack of open {@link ContainerNode} entries used by {@link #pushNode} / {@link #popNode}.
     * The bottom entry is a sentinel ({@code new ContainerNode(null, null)}) that is never popped.
     */
    public final ArrayList nodeStack = new ArrayList();

    /** Accumulates raw text characters between XML events. */
    public final StringBuilder textBuffer = new StringBuilder();

    /**
     * Reused output array for {@link XmlPullParser#getTextCharacters}.
     */
    public final int[] textRangeBuf = new int[2];

    public HtmlDocumentParser() {
        super(0);
    }

    /**
     * Parses the XHTML markup in {@code s} into {@link #blocks}. Parse errors are logged.
     *
     * @param s XHTML document or fragment
     */
    public final void parseDocument(final String s) {
        // Input without a prologue or an <html> root is treated as a body fragment and wrapped.
        final Reader reader;
        if (s.length() > 5 && s.charAt(0) == '<'
                && (s.startsWith("<?xml") || s.startsWith("<!DOCTYPE") || s.startsWith("<html>"))) {
            reader = new StringReader(s);
        } else {
            reader = new StringXmlReader("<html><body>", s, "</body></html>");
        }

        this.blocks.clear();
        this.stylesheets.clear();
        this.anchorsById.clear();

        try {
            final XmlPullParser sd = XmlParserFactory.newParser();
            sd.setInput(reader);
            sd.defineEntityReplacementText("nbsp", "\u00A0");
            sd.require(0, null, null);
            sd.nextTag();
            sd.require(2, null, "html");

            this.nodeStack.clear();
            this.nodeStack.add(new ContainerNode(null, null));
            this.currentContainer = null;
            this.textBuffer.setLength(0);

            while (sd.nextTag() != 3) {
                sd.require(2, null, null);
                final String tagName = sd.getName();
                if ("head".equals(tagName)) {
                    this.readHead(sd);
                    continue;
                }
                if ("body".equals(tagName)) {
                    this.pushNode(sd);
                    final MutableSource en = new MutableSource(this.currentNode());
                    this.blocks.add(en);
                    this.parseChildren(sd, en);
                }
            }
            this.parseBody(sd);
            this.flushText();
        } catch (Throwable e) {
            Logger.getLogger(HtmlDocumentParser.class.getName()).log(Level.SEVERE, "Unable to parse XHTML document", e);
        } finally {
            this.invalidate();
        }
        StreamUtil.closeQuietly(reader);
    }

    /**
     * Drops the parse's working state (open nodes, pending text, current container) once a parse
     * ends, successful or not; the collected blocks stay.
     */
    public final void invalidate() {
        this.nodeStack.clear();
        this.textBuffer.setLength(0);
        this.currentContainer = null;
    }

    /**
     * Pops the top entry from {@link #nodeStack}, preserving at least the sentinel.
     */
    public final void popNode() {

        final ArrayList stack = this.nodeStack;
        final int top = stack.size() - 1;
        if (top > 0) {
            stack.remove(top);
        }
    }

    public final void readHead(final XmlPullParser sd) throws IOException, XmlPullParserException {
        // We are entering <head> — consume its children looking for <link>.
        int depth = 1;
        while (depth > 0) {
            final int tag = sd.next();
            if (tag == XmlPullParser.START_TAG) {
                final String n = sd.getName();
                if ("link".equals(n)) {
                    final String href = sd.getAttributeValue(null, "href");
                    final String rel = sd.getAttributeValue(null, "rel");
                    final String type = sd.getAttributeValue(null, "type");
                    final boolean cssLink;
                    {
                        cssLink = "stylesheet".equals(rel)
                                && "text/css".equals(type)
                                && href != null;
                    }
                    if (cssLink) {
                        this.stylesheets.add(href);
                    }
                }
                if ("title".equals(n)) {
                    // nextText() also consumes the end tag, so the depth stays unchanged
                    sd.nextText();
                    continue;
                }
                depth++;
            } else if (tag == XmlPullParser.END_TAG) {
                depth--;
            }
        }
    }

    /**
     * Reads tokens until the element that was open on entry is closed, adding the resulting
     * nodes to the current container.
     */
    public final void parseBody(final XmlPullParser sd) throws IOException, XmlPullParserException {
        final StringBuilder textBuffer = this.textBuffer;
        int depth = 1;
        while (depth > 0) {
            final int event = sd.nextToken();

            if (event == XmlPullParser.END_DOCUMENT) {
                break;
            }
            if (event == XmlPullParser.ENTITY_REF) {
                textBuffer.append(sd.getText());
                continue;
            }
            if (event == XmlPullParser.TEXT) {
                final int[] chars = textRangeBuf;
                final char[] tc = sd.getTextCharacters(chars);
                if (chars[1] > 0) textBuffer.append(tc, chars[0], chars[1]);
                continue;
            }
            if (event == XmlPullParser.END_TAG) {
                depth--;
                flushText();
                popNode();
                continue;
            }
            if (event != XmlPullParser.START_TAG) {
                continue;
            }

            final String tag = sd.getName();

            if ("head".equals(tag)) {
                readHead(sd);
                continue;
            }

            // Flush any pending text before we move into a new tag
            flushText();

            final ContainerNode tq = pushNode(sd);
            final StyledBase el;
            if ("img".equals(tag)) {
                final String src = sd.getAttributeValue(null, "src");
                final String alt = sd.getAttributeValue(null, "alt");
                el = new ImageElement(tq, src != null ? src : "", alt);
                depth++;
            } else if ("p".equals(tag)) {
                final ViewHolder r = new ViewHolder(tq);
                el = r;
                parseChildren(sd, r);
            } else if ("button".equals(tag)) {
                final String name = sd.getAttributeValue(null, "name");
                final String value = sd.getAttributeValue(null, "value");
                el = new NamedResource(tq,
                        name != null ? name : "",
                        value != null ? value : "");
                depth++;
            } else if ("ul".equals(tag)) {
                final ContainerElement ul = new ContainerElement(tq);
                el = ul;
                parseChildren(sd, ul);
            } else if ("ol".equals(tag)) {
                final String startAttr = sd.getAttributeValue(null, "start");
                int startValue;
                if (startAttr != null) {
                    try {
                        startValue = Integer.parseInt(startAttr);
                    } catch (IllegalArgumentException e) {
                        startValue = 1;
                    }
                } else {
                    startValue = 1;
                }

                final IndexedWrapper olElement = new IndexedWrapper(startValue, tq);
                registerById(olElement);
                while (true) {
                    final int next = sd.nextTag();
                    if (next == XmlPullParser.START_TAG) {
                        pushNode(sd);
                        if ("li".equals(sd.getName())) {
                            final ContainerElement liEl = new ContainerElement(this.currentNode());
                            parseChildren(sd, liEl);
                            registerById(liEl);
                            olElement.addChild(liEl);
                        }
                    } else if (next == XmlPullParser.END_TAG) {
                        popNode();
                        if ("ol".equals(sd.getName())) {
                            break;
                        }
                    }
                }
                el = olElement;
            } else if ("li".equals(tag)) {
                final WidgetHolder li = new WidgetHolder(tq);
                el = li;
                parseChildren(sd, li);
            } else if ("div".equals(tag) || tag.length() == 2 && tag.charAt(0) == 'h' && tag.charAt(1) >= '0' && tag.charAt(1) <= '6') {
                final MutableSource div = new MutableSource(tq);
                el = div;
                parseChildren(sd, div);
            } else if ("a".equals(tag)) {
                final String href = sd.getAttributeValue(null, "href");
                if (href == null) {
                    depth++;
                    continue;
                }
                final NamedAsset anchor = new NamedAsset(tq);
                anchor.label = href;
                parseChildren(sd, anchor);
                el = anchor;
            } else if ("table".equals(tag)) {
                final ArrayList cellStack = new ArrayList();
                final ArrayList rowStack = new ArrayList();
                final String cellSpacingStr = sd.getAttributeValue(null, "cellspacing");
                int cellSpacing;
                if (cellSpacingStr != null) {
                    try {
                        cellSpacing = Integer.parseInt(cellSpacingStr);
                    } catch (IllegalArgumentException e) {
                        cellSpacing = 0;
                    }
                } else {
                    cellSpacing = 0;
                }

                final String cellPaddingStr = sd.getAttributeValue(null, "cellpadding");
                int cellPadding;
                if (cellPaddingStr != null) {
                    try {
                        cellPadding = Integer.parseInt(cellPaddingStr);
                    } catch (IllegalArgumentException e) {
                        cellPadding = 0;
                    }
                } else {
                    cellPadding = 0;
                }

                // Column count is taken from the cells of the first row
                int numCols = 0;
                while (true) {
                    final int next = sd.nextTag();
                    if (next == XmlPullParser.START_TAG) {
                        pushNode(sd);
                        final String cellTag = sd.getName();
                        if ("td".equals(cellTag) || "th".equals(cellTag)) {
                            final String colspanStr = sd.getAttributeValue(null, "colspan");
                            int colspan;
                            if (colspanStr != null) {
                                try {
                                    colspan = Integer.parseInt(colspanStr);
                                } catch (IllegalArgumentException e) {
                                    colspan = 1;
                                }
                            } else {
                                colspan = 1;
                            }

                            final TableCell cell = new TableCell(colspan, this.currentNode());
                            parseChildren(sd, cell);
                            registerById(cell);
                            cellStack.add(cell);

                            // Spanned columns are filled with empty slots
                            for (int span = 1; span < colspan; ++span) {
                                cellStack.add(null);
                            }
                        }

                        if ("tr".equals(cellTag)) {
                            rowStack.add(this.currentNode());
                        }
                    } else if (next == XmlPullParser.END_TAG) {
                        popNode();
                        final String cellTag = sd.getName();
                        if ("tr".equals(cellTag) && numCols == 0) {
                            numCols = cellStack.size();
                        }

                        if ("table".equals(cellTag)) {
                            final CellGrid grid = new CellGrid(tq, numCols, rowStack.size(), cellSpacing, cellPadding);
                            int ix = 0;

                            for (int row = 0; row < rowStack.size(); ++row) {
                                final ContainerNode rowEl = (ContainerNode) rowStack.get(row);
                                grid.rows[row] = rowEl;

                                for (int col = 0; col < numCols && ix < cellStack.size(); ++col, ++ix) {
                                    grid.setCell(row, col, (TableCell) cellStack.get(ix));
                                }
                            }

                            el = grid;
                            break;
                        }
                    }
                }
            } else if ("br".equals(tag)) {
                el = new ResponseHandler2(tq);
                depth++;
            } else {
                // Unknown elements stay open; their content goes to the current container
                depth++;
                continue;
            }

            this.currentContainer.addChild(el);
            registerById(el);
        }
    }

    /**
     * Parses the children of the current element into {@code container}, restoring the
     * previous container afterwards.
     */
    public final void parseChildren(final XmlPullParser sd, final ContainerElement container) throws IOException, XmlPullParserException {
        final ContainerElement saved = this.currentContainer;
        this.currentContainer = container;
        this.pushNode(null);
        parseBody(sd);
        this.popNode();
        this.currentContainer = saved;
    }

    /**
     * Pushes a node for the current start tag (or an anonymous node when {@code sd} is null)
     * onto {@link #nodeStack} and returns it.
     */
    public final ContainerNode pushNode(final XmlPullParser sd) {
        final ContainerNode parent = this.currentNode();
        final MemberRef xr;

        {
            if (sd != null) {
                final String className = sd.getAttributeValue(null, "class");
                final String tag = sd.getName();
                final String resId = sd.getAttributeValue(null, "id");
                xr = new MemberRef(tag, className, resId);
            } else {
                xr = null;
            }
        }

        final String cssStr;

        {
            cssStr = xr != null ? sd.getAttributeValue(null, "style") : null;
        }

        final ContainerNode en;
        if (cssStr != null) {
            en = new StyledNode(parent, xr, cssStr);
        } else {
            en = new ContainerNode(parent, xr);
        }

        final ArrayList stack = this.nodeStack;
        stack.add(en);

        return en;
    }

    /**
     * Returns all parsed top-level blocks.
     */
    @Override
    public final Iterator iterator() {

        return blocks.iterator();
    }

    /**
     * Registers {@code node} in the anchor map under its {@code id} attribute, if present.
     */
    public final void registerById(final StyledBase node) {
        final MemberRef attributes = node.style.memberRef;
        if (attributes != null) {
            final String resId = attributes.descriptor;
            if (resId != null) {
                anchorsById.put(resId, node);
            }
        }
    }

    public final ContainerNode currentNode() {
        return (ContainerNode) DuelUtils.fromEnd(this.nodeStack, 1);
    }

    /**
     * Flushes the text buffer to a {@link TextElement2}, registers it by id, and adds it to the
     * current container.
     */
    public final void flushText() {
        final StringBuilder buf = this.textBuffer;
        if (buf.length() > 0) {
            final String content = buf.toString();
            TextElement2 node = new TextElement2(this.currentNode(), content);
            this.registerById(node);
            (this.currentContainer).addChild((StyledBase) node);
            buf.setLength(0);
        }
    }
}
