/*
 * Wraps another ResourceSink and forwards it each value found under a key, replacing values of
 * type 3, which name another bundle, with that bundle's content. traverseChain walks the reader's
 * trie entry by entry. When a linked bundle's root has type 2, it also visits the same sub-path in
 * parent bundles until an entry of another type or a bundle without a parent is reached. Linked
 * bundles are loaded with the base bundle's class loader.
 */
package app.core;

public final class ClassLoadingVisitor extends ResourceSink {

    public final ResourceSink visitor;
    public final DataResourceBundle baseResource;

    public ClassLoadingVisitor(DataResourceBundle baseResource, ResourceSink visitor) {
        this.baseResource = baseResource;
        this.visitor = visitor;
    }

    @Override
    public void traverseChain(CStringView fullKey, ReaderValue reader, boolean subKey) {
        TextTrie trie = reader.getTrie();
        // The loop runs for as long as copyValue returns true for the next index, and each pass
        // handles one value.
        for (int i = 0; trie.copyValue(i, fullKey, reader); i++) {
            ResourceSink visitor = this.visitor;
            // type 3: the entry names another bundle, which is loaded and visited in its place
            if (reader.getType() == 3) {
                String uri = reader.table.readName(reader.result);
                // A type-3 entry whose name cannot be read cannot be followed, so the walk stops
                // with an exception.
                if (uri == null) throw new UnsupportedResourceException("");
                DataResourceBundle resource = DataResourceBundle.load(uri,
                        (ClassLoader) baseResource.meta.classLoader, "", null, 0, null, null, baseResource);
                ReaderValue resourceReader = new ReaderValue();
                resourceReader.table = (BundleNameFormatter) resource.meta.formatter;
                resourceReader.result = resource.location;
                if (resourceReader.getType() != 2) {
                    visitor.traverseChain(fullKey, resourceReader, subKey);
                } else {
                    // The sub-path is the name minus its first eight characters, and it is reused
                    // to look up the same entry in each parent.
                    String subPath = uri.substring(8);
                    // In this branch each visit gets a clone of the key rather than fullKey
                    // itself.
                    visitor.traverseChain(fullKey.clone(), resourceReader, subKey);
                    // while the entry found has type 2, look it up again in the parent bundles
                    int type = 2;
                    while (type == 2 && resource.getParent() != null) {
                        DataResourceBundle parent = resource.getParent();
                        DataResourceBundle next = DataResourceBundle.resolve(parent, subPath);
                        // A parent that resolves to a bundle with the same path is used directly.
                        // Otherwise, the last segment of subPath is replaced by the resolved path
                        // and looked up again from the base bundle.
                        if (next.path.equals(resource.path)) {
                            resource = next;
                        } else {
                            // select another context by whole name
                            subPath = subPath.substring(0, subPath.lastIndexOf('/')) + "/" + next.path;
                            resource = DataResourceBundle.resolve(baseResource, subPath);
                        }
                        ReaderValue nextReader = new ReaderValue();
                        nextReader.table = (BundleNameFormatter) resource.meta.formatter;
                        nextReader.result = resource.location;
                        type = nextReader.getType();
                        visitor.traverseChain(fullKey.clone(), nextReader, subKey);
                    }
                }
            } else {
                visitor.traverseChain(fullKey, reader, subKey);
            }
        }
    }
}
