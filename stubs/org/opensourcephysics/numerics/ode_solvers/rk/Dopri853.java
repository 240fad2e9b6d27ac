// Stand-in for the OSP library's Dopri853 solver: the adaptive Dormand-Prince 8(5,3) method, handed on to commons-math3.
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.apache.commons.math3.ode.FirstOrderIntegrator;
import org.apache.commons.math3.ode.nonstiff.DormandPrince853Integrator;

public class Dopri853 extends IntegratorSolver {
  protected FirstOrderIntegrator integrator(double h) { return new DormandPrince853Integrator(h * 1e-9, h, 1e-12, 1e-12); }
}
