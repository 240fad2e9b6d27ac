// Stand-in EulerRichardson: the midpoint method, by commons-math3.
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.apache.commons.math3.ode.FirstOrderIntegrator;
import org.apache.commons.math3.ode.nonstiff.MidpointIntegrator;

public class EulerRichardson extends IntegratorSolver {
  protected FirstOrderIntegrator integrator(double h) { return new MidpointIntegrator(h); }
}
