// Stand-in for the OSP library's VelocityVerletSavvy: an ODE that tells Velocity Verlet whether its acceleration depends on velocity.
package org.opensourcephysics.numerics.ode_solvers.symplectic;

public interface VelocityVerletSavvy {
  boolean isAccelerationIndependentOfVelocity();
}
