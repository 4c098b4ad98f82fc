package app.core;

import com.badlogic.gdx.math.Matrix4;

/**
 * A placed 3D model: the model data (RenderContext) it was made from, its world transform, scale,
 * visibility and opacity, and its own copies of the model's materials, so that recolouring one
 * instance leaves the others as they were. Nodes and animations are shared with the model data.
 */
public abstract class BaseModel {
   public static final Logger2 logger = LoggerFactory.getLogger(BaseModel.class);
   public RenderContext context;
   public String name;
   public float scale = 1.0f;
   public TextureOwner owner;
   public final Matrix4 transform = new Matrix4();
   public boolean visible = true;
   public float opacity = 1.0f;
   /** Set when the materials were changed and must be sent to the shader again. */
   public boolean materialsChanged;
   public final ArrayBase<Material> materials = new ArrayBase<>();
   public final ArrayBase<ModelNode> nodes = new ArrayBase<>();
   public final ArrayBase<Object> animations = new ArrayBase<>();
   public final ArrayBase<Object> layers = new ArrayBase<>();

   public BaseModel() {
   }

   /** An instance of context named name, drawn at scale, its textures held by owner. */
   public BaseModel(RenderContext context, String name, float scale, TextureOwner owner) {
      this.context = context;
      this.name = name;
      this.scale = scale;
      this.owner = owner;
      if (context != null) {
         for (int i = 0; i < context.materials.size; i++) {
            this.materials.add(new Material(context.materials.get(i)));
         }
         this.nodes.addAll(context.nodes);
         this.animations.addAll(context.animations);
         this.layers.addAll(context.nodes);
      }
   }

   /**
    * Plays animation index, looping or once. A model without an animation player finishes a
    * one-shot animation at once, so onComplete runs now.
    */
   public void playAnimation(int index, boolean loop, Runnable onComplete) {
      if (!loop && onComplete != null) {
         onComplete.run();
      }
   }

   /** Plays the animation called name; as above, a one-shot finishes at once here. */
   public void playAnimation(String name, boolean loop, Runnable onComplete) {
      if (!loop && onComplete != null) {
         onComplete.run();
      }
   }

   /** Back to the start of the current animation; a model without a player stays as it is. */
   public void reset() {
   }

   /**
    * Places the model at a world position (its transform's translation). Models whose pivot is
    * not where the entity stands override it to shift the position, then place themselves there.
    */
   public void applyOffset(Vector32 position) {
      this.transform.setTranslation(position);
   }

   /** Brings the node transforms up to date after their offsets, rotations or scales changed. */
   public void refresh() {
      for (int i = 0; i < this.nodes.size; i++) {
         refresh(this.nodes.get(i));
      }
   }

   private static void refresh(ModelNode node) {
      node.calculateLocalTransform();
      node.calculateWorldTransform();
      for (int i = 0; i < node.children.size; i++) {
         refresh(node.children.get(i));
      }
   }

   /** A new instance of the same model data, placed and shown as this one. */
   public BaseModel copy() {
      AnimModel copy = new AnimModel(this.context, this.name, this.scale, this.owner);
      copy.transform.set(this.transform);
      copy.visible = this.visible;
      copy.opacity = this.opacity;
      return copy;
   }

   /** Whether the player may drag the model about; models that stay put say no. Nothing asks it yet. */
   public boolean canDrag() {
      return true;
   }

   /** Frees the instance's own materials; the shared model data stays. */
   public void release() {
      this.materials.clear();
      this.visible = false;
   }
}
