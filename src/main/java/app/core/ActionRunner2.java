package app.core;

public final class ActionRunner2 implements Runnable {
  public final int action;
  public final LoginScreen target;

  public ActionRunner2(LoginScreen c, int hints) {
    this.action = hints;
    this.target = c;
  }

  @Override
  public final void run() {
    // Codes other than 0, 1 and 2 all fall to the default branch.
    switch (action) {
    case 0x0: {
      App m1 = target.appState;
      m1.removeChild(target);
      m1.hide();
      // The login form takes the loading screen's place.
      m1.setScreen(m1.loginWidget = new StepHost(m1));
      break;
    }
    case 0x1: {
      LoginScreen c = target;
      c.showMessage(Strings2.get(904), -1.0F);
      c.progressPanel.setVisible(false);
      c.loginPanel.setVisible(true);
      // Code 3 takes the default branch, which sets state 4 and starts the update.
      TaskScheduler.INSTANCE.execute(new ActionRunner2(c, 0x3));
      break;
    }
    case 0x2: {
      target.state = 0x1;
      break;
    }
    default: {
      target.state = 0x4;
      AppState.cacheManager.startUpdate();
      break;
    }
    }
  }
}
