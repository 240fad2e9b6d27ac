// Stand-in base of the solvers commons-math3 has: a step by its integrator.
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.apache.commons.math3.ode.FirstOrderDifferentialEquations;
import org.apache.commons.math3.ode.FirstOrderIntegrator;
import org.opensourcephysics.numerics.ode_solvers.EjsS_ODE;
import org.opensourcephysics.numerics.ode_solvers.SolverEngine;

public abstract class IntegratorSolver implements SolverEngine {
  protected abstract FirstOrderIntegrator integrator(double h);

  public void step(EjsS_ODE ode, double[] state, double h) {
    integrator(h).integrate(new FirstOrderDifferentialEquations() {
      public int getDimension() { return state.length; }
      public void computeDerivatives(double t, double[] y, double[] yDot) { ode.getRate(y, yDot); }
    }, 0, state, h, state);
  }
}
