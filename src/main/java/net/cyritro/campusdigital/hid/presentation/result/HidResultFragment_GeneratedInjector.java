/*
 * Declares how the dependency graph injects members into a HidResultFragment.
 */
package net.cyritro.campusdigital.hid.presentation.result;

public interface HidResultFragment_GeneratedInjector {
  void injectHidResultFragment(HidResultFragment hidResultFragment);
}
