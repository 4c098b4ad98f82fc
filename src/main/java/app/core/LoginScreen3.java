/*
 * A full-screen login widget that holds a Background panel with a text label built from string 74.
 * The label sits in both a ParallelGroupLayout and a NodeB on that panel. render draws the
 * widget's background layer, and layoutChildren positions the panel through DuelUtils.scaleIndex
 * using the parent's position and size, the panel's size and a factor of 2.
 */
package app.core;

public final class LoginScreen3 extends Widget {

	public final Background loginPanel;
	public final App parent;
	
	public LoginScreen3(final App parent) {
		setName("logingui");
		this.parent = parent;
		this.loginPanel = new Background();
		loginPanel.setName("login-panel");
		TextLabel3 logoLabel = new TextLabel3(Strings2.get(74));
		ParallelGroupLayout horizontalGroup = new ParallelGroupLayout(loginPanel);
		horizontalGroup.add(logoLabel);
		loginPanel.setLayout(horizontalGroup);
		NodeB verticalGroup = new NodeB(loginPanel);
		verticalGroup.add(logoLabel);
		loginPanel.addLayout(verticalGroup);
		addChild(loginPanel);
	}
	
	@Override
	public final void render(DrawContext dh) {
		int sleft;
		int stop;
		// Safe insets are read only when DateFormats.applyInsets is set, and AppState.initPlatform
		// runs before the screen info is read.
		if (DateFormats.applyInsets) {
			AppState.initPlatform();
		  ScreenInfo networkClient2 = ServiceRegistry2.networkClient;
		  sleft = networkClient2.safeInsetLeft;
			stop = networkClient2.safeInsetRight;
		} else {
			sleft = 0; stop = 0;
		}
		
		// The layer starts the left inset further left and is widened by the left and right insets.
		// Both insets are 0 when applyInsets is off.
		if (this.background != null) this.background.applyLayer(dh.renderState, this.states, x-sleft, y, width+sleft+stop, height );
		
	}
	
	@Override
	public final void layoutChildren() {
		final Background lc = this.loginPanel;
		// The panel is reset before its width and height are used for positioning.
		lc.reset();
		final Widget p = this.parent;
		lc.setPosition(DuelUtils.scaleIndex(p.getX(), lc.width, 2, p.getWidth()), DuelUtils.scaleIndex(p.getY(), lc.height, 2, p.getHeight()));
	}

	
	
}
