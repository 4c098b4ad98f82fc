package app.core;

/**
 * Handler provider whose handlers all share one {@link RequestConfig}.
 */
public final class HandlerFactory extends BaseShaderSupplier {

  public final RequestConfig config;
  
  public HandlerFactory() {
    this(null);
  }

  public HandlerFactory(String url, String content) {
    this(new RequestConfig(url, content));
  }

  /**
   * Both files are read as text before the config is built.
   */
  public HandlerFactory(AssetKey url, AssetKey content) {
    this(url.readString(), content.readString());
  }
  
  /**
   * Constructor.
   * 
   * @param builder the RequestConfig to use, or null for a default one
   */
  public HandlerFactory(RequestConfig builder) {
    // A null argument is replaced by a new default, so config is never null.
    this.config = (builder==null?new RequestConfig():builder);
  }
  
  @Override
  public final Shader createHandler(RenderableNode builder) {
    // Every handler gets this same config instance.
    return new ConfiguredHandler(builder, this.config);
  }
}
