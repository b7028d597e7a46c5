// Stand-in for an internal interface of ML Kit's bundled barcode library that no served artifact
// exposes under this name: app.workflow.CommonUtils implements it and nothing calls a member of it.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public interface m2_2 {}
