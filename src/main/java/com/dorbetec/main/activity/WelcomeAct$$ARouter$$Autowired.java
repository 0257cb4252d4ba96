/*
 * Copies the "is_fromout" boolean extra from the launching intent into WelcomeAct.isFromOut,
 * keeping the field's current value when the extra is absent, after fetching the serialization
 * service.
 */
package com.dorbetec.main.activity;

import app.router.ServiceLocator;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class WelcomeAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ServiceLocator.getInstance().getService(SerializationService.class);
    WelcomeAct substitute = (WelcomeAct)target;
    substitute.isFromOut = substitute.getIntent().getBooleanExtra("is_fromout", substitute.isFromOut);
  }
}
