/*
 * Keeps its own copy of a colour and sets the alpha of any colour other than fully clear to 0.4,
 * so CYAN becomes a translucent cyan.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;

public final class TeamTint {
	public final Color tint;
	
	public static final TeamTint CYAN_TINT = new TeamTint(Color.CYAN);
	public static final TeamTint YELLOW_TINT = new TeamTint(Color.YELLOW);
	public static final TeamTint CLEAR_TINT = new TeamTint(Color.CLEAR);
	
	public TeamTint(final Color tint) {
		this.tint = new Color(tint);
		if (!this.tint.equals(Color.CLEAR)) {
			this.tint.a = 0.4f;
		}
	}
}
