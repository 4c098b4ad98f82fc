/*
 * Track node on a tile grid that lets a rider move to a neighbouring node. The constructor
 * resolves a center tile and four corner tiles and registers NodeListeners on them. connect()
 * wires neighbours, startMove() begins a move toward one, and updateOffset() pushes a
 * direction-shifted offset to the rider's listener set.
 */
package app.core;

public final class TrackNode {
  public final World world;

  /**
   * Indexed by direction: 0 is +y, 1 is -y, 2 is -x and 3 is +x, the same order updateOffset uses.
   */
  public final MapEntity[] corners;

  public final TrackNode[] links;

  public final boolean[] linked;

  public byte state = 0;

  public float progress = 0.0F;

  public BaseEntity2 rider = null;

  public TrackNode target = null;

  public boolean reverse = false;

  public byte direction = 0;

  public final CellData cell;

  public final AnimModel context;

  public final Vector32 offset;

  public final TileEntity centerTile;

  public TrackNode(World world, CellData cell, AnimModel animModel) {
    this.world = world;
    this.corners = new MapEntity[4];
    this.links = new TrackNode[4];
    this.linked = new boolean[4];
    this.cell = cell;
    this.context = animModel;
    this.offset = new Vector32();
    animModel.transform.getTranslation(this.offset);
    TileGridMap g = (TileGridMap)world.map;
    float f1 = cell.x;
    float f2 = cell.y;
    float f3 = cell.z;
    this.centerTile = g.resolveTile(f1, f2, f3, null);
    // Corners sit two cells out, sampled at cell centres. For cell (10,10) they are (10.5,12.5),
    // (10.5,8.5), (8.5,10.5) and (12.5,10.5), while the center tile uses the raw (10,10).
    float f4 = cell.x + 0.5F;
    this.corners[0] = g.resolveTile(f4, (cell.y + 2) + 0.5F, f3, null);
    this.corners[1] = g.resolveTile(f4, (cell.y - 2) + 0.5F, f3, null);
    this.corners[3] = g.resolveTile((cell.x + 2) + 0.5F, f2 + 0.5F, f3, null);
    this.corners[2] = g.resolveTile((cell.x - 2) + 0.5F, f2 + 0.5F, f3, null);
    for (byte b : TileDirection.ROTATIONS)
      this.corners[b].setTarget(new NodeListener(world, this, b, 0)); 
    if (cell.kind != 2)
      this.centerTile.listener = new NodeListener(world, this, (byte)-1, 0); 
  }

  /**
   * Returns null for direction -1, a busy node (state not 0) or a side with no link; a move handed
   * to the neighbour passes reverse as false.
   */
  public final TrackNode startMove(byte direction, BaseEntity2 rider, boolean reverse) {
    if (direction == -1)
      return null; 
    if (this.state != 0)
      return null; 
    TrackNode next;
    if ((next = this.links[direction]) == null)
      return null; 
    // An unlinked side hands the move over to the neighbour, entering from the opposite side
    if (!this.linked[direction])
      return next.startMove(TileDirection.flipDirection(direction), rider, false); 
    this.state = 1;
    this.progress = 0.5F;
    this.target = next;
    this.reverse = reverse;
    this.direction = direction;
    this.rider = rider;
    return this;
  }

  public final void updateOffset() {
    Vector32 vec = World.tempVectorB;
    // The base offset is shifted 0.5 toward the move direction; for example, direction 2 gives
    // (-0.5, 0.125, 0.25).
    vec.set(0.0F, 0.125F, 0.25F);
    switch (this.direction) {
      case 0:
        vec.y += 0.5F;
        break;
      case 1:
        vec.y -= 0.5F;
        break;
      case 2:
        vec.x -= 0.5F;
        break;
      case 3:
        vec.x += 0.5F;
        break;
    } 
    if (this.rider != null)
      this.rider.listenerSet.setModelView(this.context, false, vec);
  }

  /**
   * Only this side's linked flag is set, so unless other already marks that side, other.startMove
   * on it hands the move to this node.
   */
  public final void connect(byte dir, TrackNode other) {
    this.links[dir] = other;
    this.linked[dir] = true;
    other.links[TileDirection.flipDirection(dir)] = this;
  }
}
