package app.core;

public class FirebaseInstallationsController {
}
