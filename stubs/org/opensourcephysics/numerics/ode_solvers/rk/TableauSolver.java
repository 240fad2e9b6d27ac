// Stand-in base of Runge-Kutta solvers: a Butcher tableau step; implicit stages by iteration.
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.opensourcephysics.numerics.ode_solvers.EjsS_ODE;
import org.opensourcephysics.numerics.ode_solvers.SolverEngine;

public abstract class TableauSolver implements SolverEngine {
  private static final int MAXIMUM_ITERATIONS = 100;
  private final double[][] a;
  private final double[] b;
  private boolean implicit;

  /** Row i of a holds the stage weights a[i][0..]; an explicit tableau gives only those below the diagonal. */
  protected TableauSolver(double[][] a, double[] b) {
    this.a = a;
    this.b = b;
    for (int i = 0; i < a.length; i++) implicit |= a[i].length > i;
  }

  public void step(EjsS_ODE ode, double[] state, double h) {
    int n = state.length, stages = b.length;
    double[][] k = new double[stages][n];
    double[] y = new double[n];
    for (int iteration = 0; iteration < MAXIMUM_ITERATIONS; iteration++) {
      double change = 0;
      for (int i = 0; i < stages; i++) {
        for (int j = 0; j < n; j++) {
          y[j] = state[j];
          for (int l = 0; l < a[i].length; l++) y[j] += h * a[i][l] * k[l][j];
        }
        double[] rate = new double[n];
        ode.getRate(y, rate);
        for (int j = 0; j < n; j++) change = Math.max(change, Math.abs(rate[j] - k[i][j]));
        k[i] = rate;
      }
      if (!implicit || change < 1e-12) {
        for (int i = 0; i < stages; i++) for (int j = 0; j < n; j++) state[j] += h * b[i] * k[i][j];
        return;
      }
    }
    throw new IllegalStateException("the implicit stages did not converge");
  }
}
