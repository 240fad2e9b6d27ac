// Stand-in SolverEngine: one step of size h, in place.
package org.opensourcephysics.numerics.ode_solvers;

public interface SolverEngine {
  void step(EjsS_ODE ode, double[] state, double h);
}
