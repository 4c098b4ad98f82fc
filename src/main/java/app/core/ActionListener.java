/*
 * Reacts to an enum value change in one of three ways, chosen by kind, and the casts of element,
 * argument and value in each case depend on that kind. Kind 0 opens a confirmation dialog on a
 * CLICK. Kind 1 flips a table's toggle state and, when the table has an overlay, builds and starts
 * a tween sequence that moves the sprite. Any other kind refreshes an item name on a LAYOUT event.
 */
package app.core;

import aurelienribon.tweenengine.equations.Quad;

public final class ActionListener implements EnumCallback
{
    public final int kind;
    public final Widget element;
    public final Object argument;
    public ActionListener(Widget element, Object argument, int kind) { this.kind = kind; this.element = element; this.argument = argument; }
    @Override
    public final void onEnumChanged(Enum value)
    {
        // LAYOUT is the event that kind 1 ignores and that the default case acts on.
        TouchEventType d = TouchEventType.LAYOUT;
        int kind = this.kind;
        Object argument = this.argument;
        Widget element = this.element;
        // kind selects which widget this listener was created for
        switch(kind)
        {
            case 0:
                BattleBoard board = (BattleBoard) element;
                SetDefinition shortcut = (SetDefinition) argument;
                TouchEventType clickType = (TouchEventType) value;
                // Every event type other than CLICK is dropped, so the dialog opens only on a
                // click.
                if(clickType != TouchEventType.CLICK) { return; }
                TextPromptDialog confirm = new TextPromptDialog(2362, 20, new ActionDispatcher(0, shortcut));
                App.instance.showDialog(confirm);
                return;

            case 1:
                StyleTable table = (StyleTable) element;
                PokemonInstance pokemon = (PokemonInstance) argument;
                TouchEventType eventType = (TouchEventType) value;
                if(eventType == d) { return; }
                // ignore the event while the previous animation is still playing
                if(table.animation != null && table.animation.isStarted && !table.animation.isFinished) { return; }
                // The state flips before the overlay check, so it changes even when no animation
                // follows.
                table.toggleState = (table.toggleState == 0) ? 1 : 0;
                // With no overlay the pokemon is shown at once, and no tween is built.
                if(table.overlay == null) { table.showPokemon(pokemon, false); return; }
                AnimatedSprite sprite = table.spriteHolder.sprite;
                int offsetX = sprite.offsetX;
                int offsetY = sprite.offsetY;
                App.current();
                // Toggling to 1 slides left and toggling back to 0 slides right; for example,
                // offsetX 100 toggled to 1 gives a slide target of 50.
                int shift = (table.toggleState == 0) ? 50 : (-50);
                table.animation = SceneBuilder21.obtain();
                table.animation.beginSequence();
                // Only when toggling to 1 is the sprite first lifted 15 above offsetY (type 2
                // tween, 0.15 s) before the slide.
                if(table.toggleState == 1)
                {
                    ListenerFactory lift = ListenerFactory.to(0.15f, 2, sprite);
                    App.current();
                    lift.targetValues[0] = offsetY - 15;
                    lift.easing = Quad.IN;
                    table.animation.push(lift);
                }
                ListenerFactory slide = ListenerFactory.to(0.25f, 1, sprite);
                slide.targetValues[0] = offsetX + shift;
                slide.easing = Quad.IN;
                table.animation.push(slide);
                // The ChannelFilterStep is pushed after the slide, so it runs only once the sprite
                // has moved.
                table.animation.push(ListenerFactory.wrap(new ChannelFilterStep(table, 18, pokemon)));
                table.animation.end();
                // When toggling to 1, a parallel block after the sequence drops the sprite back to
                // its original offsetY.
                if(table.toggleState == 1)
                {
                    table.animation.beginParallel();
                    ListenerFactory drop = ListenerFactory.to(0.15f, 2, sprite);
                    drop.targetValues[0] = offsetY;
                    drop.easing = Quad.IN;
                    table.animation.push(drop);
                    table.animation.end();
                }
                // The tweens run on the game loop's tween manager; the stored animation is what
                // the in-progress check above inspects.
                table.animation.start(AppState.gameLoop.tweens);
                return;

            default:
                WidgetComponent component = (WidgetComponent) element;
                GameItem item = (GameItem) argument;
                TouchEventType layoutType = (TouchEventType) value;
                // The item name is trimmed to the panel's maximum width with the panel's own
                // renderer before it is set.
                if(layoutType == d) { component.panel.setText3(TextWrapUtils.ellipsize(Strings2.get(item.nameId), component.panel.renderer, component.panel.maxWidth())); }
                return;

        }
    }
}
