/*
 * Three named data-source choices, MISSING, ICU and JAVA, with no other state.
 */
package app.core;

public enum DataSource2 {
  MISSING,
  ICU,
  JAVA;

  DataSource2() {
  }
}
