// Stand-in Dopri853: adaptive Dormand-Prince 8(5,3), by commons-math3.
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.apache.commons.math3.ode.FirstOrderIntegrator;
import org.apache.commons.math3.ode.nonstiff.DormandPrince853Integrator;

public class Dopri853 extends IntegratorSolver {
  protected FirstOrderIntegrator integrator(double h) { return new DormandPrince853Integrator(h * 1e-9, h, 1e-12, 1e-12); }
}
