// Stand-in event solver: internal steps and error codes; no events or interpolation.
package org.opensourcephysics.numerics.ode_solvers;

public class InterpolatorEventSolver {
  public enum ERROR { NO_ERROR, STATE_NOT_FINITE, TOO_MANY_STEPS }

  private final SolverEngine solver;
  private final EjsS_ODE ode;
  private double stepSize, internalStepSize;
  private int maximumInternalSteps = 10000;
  private boolean enableExceptions;
  private ERROR errorCode = ERROR.NO_ERROR;
  private String errorMessage = "";

  public InterpolatorEventSolver(SolverEngine solver, EjsS_ODE ode) {
    this.solver = solver;
    this.ode = ode;
  }

  public void initialize(double stepSize) {
    this.stepSize = internalStepSize = stepSize;
    reinitialize();
  }

  public void setStepSize(double stepSize) { this.stepSize = stepSize; }
  public void setInternalStepSize(double stepSize) { internalStepSize = stepSize; }
  public double getInternalStepSize() { return internalStepSize; }
  public void setMaximumInternalSteps(int steps) { maximumInternalSteps = steps; }
  public void setEnableExceptions(boolean enable) { enableExceptions = enable; }
  public void setBestInterpolation(boolean best) {} // steps always end exactly at the step size
  public void setEstimateFirstStep(boolean estimate) {} // the first internal step is the set one
  public void removeAllEvents() {} // no events are kept
  public ERROR getErrorCode() { return errorCode; }
  public String getErrorMessage() { return errorMessage; }

  public double getIndependentVariableValue() {
    double[] state = ode.getState();
    return state[state.length - 1];
  }

  /** Takes up the state as the model left it, and checks it. */
  public void reinitialize() {
    errorCode = ERROR.NO_ERROR;
    for (double value : ode.getState()) if (!Double.isFinite(value)) fail(ERROR.STATE_NOT_FINITE, "The state is not finite");
  }

  public void userReinitialize() { reinitialize(); }
  public double step() { return advance(stepSize); }
  public double maxStep() { return advance(internalStepSize); }

  private double advance(double h) {
    double[] state = ode.getState(), start = state.clone();
    long steps = (long) Math.ceil(Math.abs(h / internalStepSize) - 1e-9);
    errorCode = ERROR.NO_ERROR;
    if (steps > maximumInternalSteps) return restore(start, ERROR.TOO_MANY_STEPS, "More than " + maximumInternalSteps + " internal steps needed");
    try {
      for (int i = 0; i < steps; i++) solver.step(ode, state, h / steps);
    } catch (RuntimeException exc) {
      return restore(start, ERROR.TOO_MANY_STEPS, "The solver failed: " + exc.getMessage());
    }
    for (double value : state) if (!Double.isFinite(value)) return restore(start, ERROR.STATE_NOT_FINITE, "The state is no longer finite");
    return h;
  }

  private double restore(double[] start, ERROR code, String message) {
    System.arraycopy(start, 0, ode.getState(), 0, start.length);
    fail(code, message);
    return 0;
  }

  private void fail(ERROR code, String message) {
    errorCode = code;
    errorMessage = message;
    if (enableExceptions) throw new IllegalStateException(message);
  }
}
