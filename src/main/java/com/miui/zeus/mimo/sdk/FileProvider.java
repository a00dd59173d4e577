package com.miui.zeus.mimo.sdk;

// The SDK's own file provider, to hand downloaded files to the installer.
public class FileProvider extends androidx.core.content.FileProvider {
}
