// Stand-in Dopri5: adaptive Dormand-Prince 5(4), by commons-math3.
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.apache.commons.math3.ode.FirstOrderIntegrator;
import org.apache.commons.math3.ode.nonstiff.DormandPrince54Integrator;

public class Dopri5 extends IntegratorSolver {
  protected FirstOrderIntegrator integrator(double h) { return new DormandPrince54Integrator(h * 1e-9, h, 1e-10, 1e-10); }
}
