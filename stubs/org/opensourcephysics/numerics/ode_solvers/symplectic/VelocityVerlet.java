// Stand-in Velocity Verlet: the state as (position, velocity) pairs, time last if odd.
package org.opensourcephysics.numerics.ode_solvers.symplectic;

import org.opensourcephysics.numerics.ode_solvers.EjsS_ODE;
import org.opensourcephysics.numerics.ode_solvers.SolverEngine;

public class VelocityVerlet implements SolverEngine {
  public void step(EjsS_ODE ode, double[] state, double h) {
    int n = state.length, pairs = n / 2 * 2;
    double[] rate = new double[n], newRate = new double[n], trial = new double[n];
    // an acceleration that depends on velocity is evaluated at a predicted velocity
    boolean independent = ode instanceof VelocityVerletSavvy && ((VelocityVerletSavvy) ode).isAccelerationIndependentOfVelocity();
    ode.getRate(state, rate);
    for (int i = 0; i < pairs; i += 2) {
      trial[i] = state[i] + h * rate[i] + h * h / 2 * rate[i + 1];
      trial[i + 1] = state[i + 1] + (independent ? 0 : h * rate[i + 1]);
    }
    if (pairs < n) trial[n - 1] = state[n - 1] + h * rate[n - 1];
    ode.getRate(trial, newRate);
    for (int i = 0; i < pairs; i += 2) {
      state[i] = trial[i];
      state[i + 1] += h / 2 * (rate[i + 1] + newRate[i + 1]);
    }
    if (pairs < n) state[n - 1] = trial[n - 1];
  }
}
