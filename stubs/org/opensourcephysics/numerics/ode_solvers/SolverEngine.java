// Stand-in for the OSP library's SolverEngine: one solver step of size h on a state, in place.
package org.opensourcephysics.numerics.ode_solvers;

public interface SolverEngine {
  void step(EjsS_ODE ode, double[] state, double h);
}
