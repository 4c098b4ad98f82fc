/*
 * Scene object whose models depend on kind: kind 1 makes three copies of one base model at fixed
 * positions, and any other kind loads one animated model. The constructor creates the models and
 * registers them as children. fillShorts handles short command codes, starting the animation for
 * kind 0 or changing material blending otherwise, and casts models to the type the kind implies.
 */
package app.core;

public final class ModelHolder extends WorldScene {
    /**
     * Set once; picks the model layout in the constructor and the codes fillShorts handles.
     */
    public final int kind;
    /**
     * For kind 1 this holds a BaseModel[3], and for any other kind a single AnimModel.
     */
    public final Object models;
    @Override public final void fillShorts(short[] args_) {
      switch (kind) {
      case 0:
        if (args_.length >= 1) {
          short a = (short) args_[0];
          switch (a) {
          // 386 plays animation 0 with a very long duration, 389 with duration 1; other codes do
          // nothing.
          case 386:
            ((AnimModel) models).duration = 100000000.0f;
            ((AnimModel) models).animate(0, false, null);
            break;
          case 389:
            ((AnimModel) models).duration = 1.0f;
            ((AnimModel) models).animate(0, false, null);
            break;
          default:
            break;
          }
        }
        break;
      default:
        if (args_.length >= 1) {
          short a = (short) args_[0];
          switch (a) {
          // Needs a count b: models with index below b get BlendState(1.0) on every material and
          // the rest get 0.0; with b = 2, two of the three models are set to 1.0.
          case 4706:
            if (args_.length < 2) break;
            short b = args_[1];
            for (byte i = 0, n = (byte) ((BaseModel[]) models).length; i < n; ++i) {
              boolean use = i < b;
              for (ArrayBaseIterator it = ((BaseModel[]) models)[i].materials.iterator(); it.hasNext(); ) {
                if (use) {
                  ((Material) it.next()).add(new BlendState(1.0f));
                } else {
                  ((Material) it.next()).add(new BlendState(0.0f));
                }
              }
            }
            break;
          default:
            break;
          }
        }
        break;
      }
    }
  
    public ModelHolder(
      TileMapView info,
      int kind
    ) {
      super(info);
      this.kind = kind;
      switch (kind) {
      default:
        {
          AnimLoader.getInstance();
          // Loaded from the shared ModelCache2 archive and moved to a fixed offset before
          // registration.
          AnimModel model = AnimLoader.load(ModelCache2.getInstance().archive, 0, new int[] {1, -1, -1, -1});
          models = model;
          model.transform.translate(3.25f, -0.01f, 2.3625f);
          registerChild(((BaseModel) models));
        }
        break;
      case 1:
        {
          models = new BaseModel[3];
          BaseModel c = ConversionUtils.createValueKey((byte) 4, 141, false);
          for (byte i = 0, n = (byte) ((BaseModel[]) models).length; i < n; ++i) {
            ((BaseModel[]) models)[i] = i == 0 ? c : c.copy();
            if (i == 0) {
              ((BaseModel[]) models)[i].transform.setTranslation(2.05f, 0.0f, 1.025f);
            } else if (i == 1) {
              ((BaseModel[]) models)[i].transform.setTranslation(2.2f, 0.0f, 1.025f);
            } else {
              ((BaseModel[]) models)[i].transform.setTranslation(2.125f, 0.0f, 1.1f);
            }
            registerChild(((BaseModel[]) models)[i]);
          }
        }
        break;
      }
    }
  
    @Override
    public final void setProgress(float progress) {
      // Both branches call the superclass the same way, so progress does not depend on kind.
      switch (kind) {
        default:
          super.setProgress(progress);
          break;
        case 1:
          super.setProgress(progress);
          break;
      }
    }
  }
