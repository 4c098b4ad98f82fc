/*
 * Builds a prompt dialog with a title label, an edit field pre-filled with the title text and
 * capped at fieldLimit, and OK and Cancel buttons. OK dispatches through DispatchTask11 with code
 * 28 and okAction; Cancel goes through DeferredCall4 with code 4. The panel receives one group
 * tree through setLayout and a second through setHorizontalGroup, and each holds the label, field
 * and buttons. On activation the field takes focus.
 */
package app.core;

public class TextPromptDialog extends ViewBase2 implements ViewComponent {
   public static final int ID_OK = 0;
   public final Background panel;
   public final EditField body;
   public final Button3 okButton;

   public TextPromptDialog(String title, int fieldLimit, StringListener okAction) {
      super(true, true);
      AppState.ensurePlatform();
      this.setStyleName("confirm-widget");
      this.panel = new Background();
      this.panel.setStyleName("confirm-panel");
      TextWidget label = new TextLabel3(title);
      this.body = new EditField((Runnable)null);
      // The field starts with the label's text, so the title also serves as the initial value.
      this.body.text = label.text.toString();
      this.body.limit = fieldLimit;
      this.okButton = new Button3(Strings2.get(MessageKeys.OK));
      this.okButton.addListener(new DispatchTask11(this, 28, okAction));
      Button3 cancelButton = new Button3(Strings2.get(MessageKeys.CANCEL));
      cancelButton.addListener(new DeferredCall4(this, 4));
      NodeB leftGroup = new NodeB(this.panel);
      leftGroup.add(label);
      BaseChildGroup innerGroup1 = new ParallelGroupLayout(this.panel);
      innerGroup1.addGroup(this.body);
      leftGroup.addGroup(innerGroup1);
      NodeB buttonsGroup = new NodeB(this.panel);
      DuelUtils.linkGroups(buttonsGroup, new Widget[]{this.okButton, cancelButton}, leftGroup, buttonsGroup);
      this.panel.setLayout(leftGroup);
      BaseChildGroup root = new ParallelGroupLayout(this.panel);
      root.add(label);
      BaseChildGroup innerGroup2 = new NodeB(this.panel);
      innerGroup2.addGroup(this.body);
      root.addGroup(innerGroup2);
      BaseChildGroup buttonsRow = new ParallelGroupLayout(this.panel);
      buttonsRow.add(this.okButton);
      buttonsRow.add(cancelButton);
      root.addGroup(buttonsRow);
      this.panel.setHorizontalGroup(root);
      this.addChild(this.panel);
   }

   public TextPromptDialog(int title, int fieldLimit, StringListener okAction) {
      this(Strings2.get(title), fieldLimit, okAction);
   }

   @Override
   public final void onActivate(DrawContext ctx) {
      super.onActivate(ctx);
      this.body.updateFocus();
   }

   @Override
   public final void refresh() {
      // The panel is reset and rebuilt before centering, so the alignment applies to the new
      // layout.
      super.refresh();
      this.panel.reset();
      this.buildLayout();
      this.panel.setAlignment(Alignment2.CENTER);
   }

   @Override
   public final boolean handleInput(KeyEvent2 event) {
      // The field consumes events whose type passes isFlagEnabled while it is editable. Every
      // other event, including those same events when the field is not editable, goes to the base
      // handler.
      if (ConversionUtils.isFlagEnabled(event.type) && this.body.isEditable()) {
         this.body.handleInput(event);
         return true;
      } else {
         return super.handleInput(event);
      }
   }
}
