package app.core;

/**
 * The data of a 3D model that BaseModel instances are made from: its materials, its node tree
 * and its animations. Instances copy the materials and share the rest.
 */
public class RenderContext implements Disposable2 {
   public final ArrayBase<Material> materials = new ArrayBase<>();
   public final ArrayBase<ModelNode> nodes = new ArrayBase<>();
   public final ArrayBase<Object> animations = new ArrayBase<>();
   /** The meshes built for the model's parts, in the order they were made. */
   public final ArrayBase<MeshPartBuilder> meshes = new ArrayBase<>();

   public RenderContext() {
   }

   /** Drops the model's materials, nodes and animations. */
   @Override
   public void dispose() {
      this.materials.clear();
      this.nodes.clear();
      this.animations.clear();
      this.meshes.clear();
   }
}
