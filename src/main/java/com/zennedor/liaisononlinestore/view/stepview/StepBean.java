package com.zennedor.liaisononlinestore.view.stepview;

/**
 * One step of a HorizontalStepView: its name and state. States: 1 done, 0 current, -1 not reached;
 * the last step uses 2 (finished) or -2 (not finished).
 */
public class StepBean {

    public static final int STEP_UNDO = -1;
    public static final int STEP_CURRENT = 0;
    public static final int STEP_COMPLETED = 1;
    public static final int STEP_END = 2;
    public static final int STEP_UN_END = -2;

    private String name;
    private int state;

    public StepBean(String name, int state) {
        this.name = name;
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
