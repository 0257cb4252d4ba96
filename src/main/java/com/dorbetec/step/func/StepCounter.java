/*
 * Counts steps from StepDetector events and drops short bursts. The constructor registers itself
 * as the detector's listener. Each onStep call measures the gap since the previous step, and only
 * runs of ten or more steps, each within 3000 ms of the last, are counted. Totals are pushed to
 * the StepCountListener.
 */
package com.dorbetec.step.func;

import pedometer.listener.StepCountListener;
import pedometer.listener.StepListener;

public class StepCounter implements StepListener {

  private StepCountListener listener;

  // 记录连续步数
  private int streakCount = 0;

  // 总步数
  private int stepTotal = 0;

  // 上次记录步数的时间
  private long previousTime = 0;

  // 记录最后更新时间
  private long lastStepTime = 0;

  private StepDetector detector =  new StepDetector();

  public StepCounter(){
    detector.setListener(this);
  }

  public StepDetector getDetector() {
    return detector;
  }

  @Override
  public void onStep() {

    // On the first call, and after setStepTotal, lastStepTime is 0, so the gap is huge and the
    // streak restarts at 1.
    previousTime = lastStepTime;
    lastStepTime = System.currentTimeMillis();
    if(lastStepTime - previousTime <= 3000){
      if(streakCount < 9){
        //若距离小于3000且连续次数未到10，则连续次数+1  小于10的步数不算在步数之内
        streakCount++;
      } else if(streakCount == 9){
        //等于9表示即将满足连续条件 连续次数+1并加入到总步数
        streakCount+=1;
        // Adds all ten steps of the run at once; for example, ten quick steps raise stepTotal from
        // 0 to 10, and the eleventh makes it 11.
        stepTotal += streakCount;
        notifyListener();
      } else{
        //其余步数直接加入到总步数
        stepTotal += 1;
        notifyListener();
      }

    } else {
      //步距离超过3000，连续步数重置为1
      streakCount = 1;
    }

  }

  public void setListener(StepCountListener listener) {
    this.listener = listener;
  }

  public void notifyListener(){
    if(listener != null){
      listener.onStepCount(stepTotal);
    }
  }

  /**
   * Resets the streak and the times, so the next ten steps in a row must happen again before the
   * count rises.
   */
  public void setStepTotal(int stepTotal){
    this.stepTotal = stepTotal;
    streakCount = 0;
    previousTime = 0;
    lastStepTime = 0;
    notifyListener();
  }

}
