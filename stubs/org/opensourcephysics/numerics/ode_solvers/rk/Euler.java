// Stand-in Euler: Euler's method, by commons-math3.
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.apache.commons.math3.ode.FirstOrderIntegrator;
import org.apache.commons.math3.ode.nonstiff.EulerIntegrator;

public class Euler extends IntegratorSolver {
  protected FirstOrderIntegrator integrator(double h) { return new EulerIntegrator(h); }
}
