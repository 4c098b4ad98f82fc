/*
 * Lays out a screen with a map container at the top left and, below it, a section container on the
 * left and a permanent container on the right. A palette map view is held in mapView and listed in
 * headerList. showMap and dismissPopup add or tear down that view and its popup, then call
 * refreshLayout to rebuild the table from headerList. rebuildPermanentLayer refills the section
 * container from the 3x3 tile-map cells around the primary model. handleInput closes shown
 * children when a click lands between the two lower containers.
 */
package app.core;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

//Map screen widget; displays a preview of a map at a specific position
public final class MapScreen extends Widget
{
    public static MapScreen instance;
    
    public static boolean hasInstance()
    {
        return instance != null;
    }
    
    public WidgetBase2 permContainer;
    public Request2 sectionContainer;
    public TableWidget2 mapContainer;
    public ArrayBase headerList;
    public TableWidget2 headerListTable;
    public Widget popupContainer;
    
    public PaletteState mapView;

    @Override
    public void layoutChildren()
    {
        AppState.initPlatform();
        
        final Widget mapContainer = this.mapContainer;
        // The map container is packed first because its height sets the space left for the two
        // containers below it.
        mapContainer.refresh();
        mapContainer.pack();
        
        mapContainer.setAlignment(Alignment2.TOPLEFT);
        final Request2 keyFormat = this.sectionContainer;
        // Both lower containers get the screen height minus the map container height as their
        // minimum and maximum height. With a height of 1080 and a map container 200 high, each
        // gets 880 and is placed 200 below the top.
        final int height = ServiceRegistry2.networkClient.height - this.mapContainer.getHeight();
        keyFormat.setMinimumSize(535, height);
        keyFormat.setMaxSize(700, ServiceRegistry2.networkClient.height - this.mapContainer.getHeight());
        final WidgetBase2 permContainer = this.permContainer;
        permContainer.setMinimumSize(340, ServiceRegistry2.networkClient.height - this.mapContainer.getHeight());
        permContainer.setMaxSize(700, ServiceRegistry2.networkClient.height - this.mapContainer.getHeight());
        
        keyFormat.pack();
        permContainer.pack();
        // Packing comes before alignment, so each container is placed at its packed size, one
        // against the left edge and one against the right.
        keyFormat.alignTo(Alignment2.TOPLEFT, 0, this.mapContainer.getHeight());
        permContainer.alignTo(Alignment2.TOPRIGHT, 0, this.mapContainer.getHeight());
    }
    
    /**
     * The section container is reset on every call; the teardown below runs only when a map view
     * exists.
     */
    public void dismissPopup()
    {
        this.sectionContainer.reset();
        if (this.mapView != null)
        {
            if (this.popupContainer != null)
                this.headerList.removeValue(this.popupContainer, true);
            this.popupContainer = null;
            // The view is disposed before it is removed from headerList, and refreshLayout then
            // rebuilds the table without it.
            this.mapView.dispose();
            this.headerList.removeValue(this.mapView, true);
            this.mapView = null;
            this.refreshLayout();
        }
    }

    /**
     * Any current view is torn down first, and its material's highlight is taken off before
     * dispose.
     */
    public void showMap(final Material mapDesc, final AnimModel world, final int posId, final int posY, final int posX)
    {
        // mapView is not cleared during teardown; it is overwritten only at the end, once the new
        // view is loaded.
        final PaletteState paletteState = this.mapView;
        final ArrayBase headerList = this.headerList;
        if (paletteState != null)
        {
            if (this.popupContainer != null)
                headerList.removeValue(this.popupContainer, true);
            this.popupContainer = null;
            this.refreshLayout();
            this.mapView.renderer.removeBits(AmbientAttribute.HIGHLIGHT_KEY);
            this.mapView.dispose();
            headerList.removeValue(this.mapView, true);
        }
        
        final PaletteState paletteState2 = new PaletteState();
        paletteState2.tiles = new ArrayBase();
        paletteState2.markers = new ArrayBase();
        paletteState2.active = true;
        paletteState2.setName("maptextureview");

        // The JSON mapper and the palettes table are static, so they are loaded on the first call
        // only. If the presets file is missing the mapper is still created, and later calls do not
        // look for the file again.
        if (PaletteState.json == null)
        {
            (PaletteState.json = new JsonMapper()).outputMode = OutputStyle.minimal;
            
            final AssetSourceBase file = ((AndroidFileResolver)ServiceRegistry2.renderer).localFile("./config/palettes.presets");
            if (file.exists())
            {
                final JsonParser parser = new JsonParser();
                final InputStream stream = file.read();
                final InputStreamReader reader;
                try
                {
                    reader = new InputStreamReader(stream, "UTF-8");
                }
                catch (Exception e)
                {
                    throw new ReadException("Error reading stream.", e);
                }
                final JsonNode root = parser.parse(reader);
                final JsonNodeIterator entries = new JsonNodeIterator(root);
                // Each top-level entry becomes one palette: the entry name is the key and its
                // value is read as a list of ArgbColor.
                while (entries.hasNext())
                {
                    final JsonNode entry = (JsonNode)entries.next();
                    final String name = entry.name;
                    final ArrayList list = (ArrayList)PaletteState.json.readValue(ArrayList.class, ArgbColor.class, entry);
                    PaletteState.palettes.put(name, list);
                }
            }
        }
        
        final ComboBox combo = new ComboBox(new ObservableList(new String[] { "Spring", "Summer", "Autumn", "Winter" }));
        paletteState2.seasonBox = combo;
        // The season box starts at the index from getMonth. Its listener is built with the same
        // material, world and position arguments as the load below.
        combo.setSelectedIndex(TimeOfDayTracker.INSTANCE.getMonth());
        combo.setChangeListener(new PaletteLoadTask(paletteState2, mapDesc, world, posId, posY, posX));
        paletteState2.load(AppState.levelInfo.findPrimaryResource(), posId, posY, posX, mapDesc, world);
        paletteState2.setMode(1);
        
        this.mapView = paletteState2;
        headerList.add(paletteState2);
        this.refreshLayout();
    }
    
    /**
     * Rebuilds the permanent container from the cells around the player
     * 
     * @param includePermanent
     *            when 0, entities whose elapsed value is -10 are skipped
     */
    public void rebuildPermanentLayer(final int includePermanent)
    {
        // Clearing goes in two steps: each entry's hexText is detached from the old container,
        // then the old container is removed from App.instance before a fresh one is added.
        final Request2 permContainerHolder = this.sectionContainer;
        final ArrayBase permContainer = permContainerHolder.entries;
        if (permContainer.size > 0)
        {
            final ArrayBaseIterator iterator = permContainer.iterator();
            while (iterator.hasNext())
                permContainerHolder.container.removeChild(((ByteHexPair)iterator.next()).hexText);
            
            permContainer.clear();
        }
        if (permContainerHolder.container != null)
            App.instance.removeChild(permContainerHolder.container);
        
        permContainerHolder.container = new Widget();
        permContainerHolder.container.setName("permContainer");
        App.instance.addChild(permContainerHolder.container);
        if (AppState.levelInfo.findPrimaryResource() instanceof TileMapView)
        {
            final TileMapView mapView = (TileMapView)AppState.levelInfo.findPrimaryResource();
            final Vector32 position = AppState.levelInfo.primary.getCache2().modelPos;
            // The position becomes a cell index by subtracting the map offset and dividing by the
            // tile size. For x = 100, scale 4 and tileWidth 32 this gives cellX = 3, so the loops
            // visit cells 2 to 4 on each axis, nine cells in all.
            int cellX = (int)((position.x - mapView.mapGeometry.scale) / mapView.tileWidth);
            for (int cellY = (int)((position.y - mapView.mapGeometry.pad) / mapView.tileHeight), i = cellX - 1; i <= cellX + 1; ++i)
            {
                for (int j = cellY - 1; j <= cellY + 1; ++j)
                {
                    final DataSource section = mapView.loadCell(i, j);
                    if (section != null && section.getGrid().length >= 1)
                    {
                        final int length = section.getGrid().length;
                        // Every loaded section is cast to SectionReader, whose cursor and flags
                        // bound the row and column loops.
                        final int rows = ((SectionReader)section).cursor;
                        final int flags = ((SectionReader)section).flags;
                        for (byte block = 0; block < length; ++block)
                        {
                            for (short row = 0; row < rows; ++row)
                            {
                                for (short column = 0; column < flags; ++column)
                                {
                                    final TileEntity key = section.createKey(block, row, column);
                                    // An entity must exist, not be dead and have a non-zero
                                    // facing; the -10 test applies only when includePermanent is
                                    // 0.
                                    if (key != null && !key.isDead() && key.getFacing() != 0 && (includePermanent != 0 || key.getOpacity() != -10))
                                    {
                                        // Each kept entity's ByteHexPair goes both into entries
                                        // and into the container, which is what lets the next
                                        // rebuild detach them.
                                        final ByteHexPair e = new ByteHexPair(permContainerHolder, key);
                                        permContainer.add(e);
                                        permContainerHolder.container.addChild(e.hexText);
                                        e.hexText.pack();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    
    public void refreshLayout()
    {
        // The model is emptied and its state cleared first, so repeated calls start from an empty
        // table instead of adding duplicate cells.
        final TableWidget2 array = this.headerListTable;
        array.model.clear();
        final FlexLayout model = array.model;
        model.clearState();
        for (ArrayBaseIterator iterator = this.headerList.iterator(); iterator.hasNext();)
        {
            final Widget child = (Widget)iterator.next();
            final Cell2 cell = model.add(child);
            cell.expandX();
            cell.expandY();
            cell.fillX();
            cell.fillY();
            cell.uniform();
        }
    }
    
    @Override
    public boolean handleInput(final KeyEvent2 event)
    {
        // Only display-code events from button 0 or 1 are checked, and every event still goes on
        // to the superclass.
        if (ConversionUtils.isDisplayCode(event.type))
        {
            final int button = event.button;
            if (button == 0 || button == 1)
            {
                final float x = event.x;
                // The x position must fall strictly between the section container's right edge and
                // the permanent container's x. With edges at 535 and 1580, a click at 800 closes
                // every shown child, but a click at exactly 535 does nothing.
                if (x > this.sectionContainer.getRight() && x < this.permContainer.x)
                {
                    final ArrayList<Widget> children = this.children;
                    if (children != null)
                    {
                        final java.util.Iterator<Widget> iterator = children.iterator();
                        while (iterator.hasNext())
                        {
                            final Widget child = (Widget)iterator.next();
                            if (child.isShown())
                                child.close();
                        }
                    }
                }
            }
        }
        return super.handleInput(event);
    }
}
