package com.dralatec.traceback.ads;

/** A simple callback with no arguments and no result. */
public interface Task {
  void execute();
}
