/*
 * Declares how the dependency graph injects members into a HidResultReaderActivity.
 */
package net.cyritro.campusdigital.hid.presentation.result;

public interface HidResultReaderActivity_GeneratedInjector {
  void injectHidResultReaderActivity(HidResultReaderActivity hidResultReaderActivity);
}
