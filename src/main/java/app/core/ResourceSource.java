/*
 * Supplies style lookups either from a zip archive (mode 0) or from a list of asset roots (mode
 * 2). In mode 0, findStyle wraps the archive entry directly. Otherwise it builds a StringMapper
 * that passes the name through each listed root. The list must be filled by resetItems before any
 * lookup, since buildChain rejects an empty list.
 */
package app.core;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

import java.util.Collections;
public final class ResourceSource implements FontSource {
  public final int mode;
  public final Object items;
  
  public ResourceSource() {
    this.mode = 2;
    this.items = Collections.synchronizedList(new ArrayList());
  }
  
  public ResourceSource(ZipFile zipFile) {
    this.mode = 0;
    this.items = zipFile;
  }
  
  public final StringMapper buildChain(String name) {
    if (((List) this.items).isEmpty()) {
      throw new IllegalArgumentException();
    } else {
      return new StringMapper(name, (List)((List) this.items).stream().map(new StringKeyFunction(name, 4)).collect(Collectors.toList()));
    }
  }
  
  public final void resetItems() {
    ((List) this.items).clear();
    // Each insert goes at index 0, so on Android and iOS the final order is local storage first,
    // then internal files.
    AssetSourceBase assetSourceBase = ((AndroidFileResolver) ServiceRegistry2.renderer).internalFile("");
    ((List) this.items).add(0, assetSourceBase);
    Platform platform = Platform.current;
    // Mobile platforms also search local storage, ahead of the internal files.
    if (platform == Platform.Android || platform == Platform.IOS) {
      assetSourceBase = ((AndroidFileResolver)ServiceRegistry2.renderer).localFile("");
      ((List) this.items).add(0, assetSourceBase);
    }
  }
  
  @Override
  public final AssetKey findStyle(String name) {
    switch (mode) {
      case 0:
        return new AssetHolder((ZipFile) items, name);
      default:
        AssetKey assetKey = buildChain(name);
        return assetKey;
    }
  }
}
