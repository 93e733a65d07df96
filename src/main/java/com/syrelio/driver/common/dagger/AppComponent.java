/*
 * Root Dagger component over AppModule: its provision methods expose the singletons to dependent
 * screen components, such as the home component built from it, and it injects the launch and guide
 * activities.
 */
package com.syrelio.driver.common.dagger;

import com.qianxx.utils.SP;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.guide.GuideActivity;
import com.syrelio.driver.module.launch.LaunchActivity;
import com.syrelio.driver.socket.SocketClient;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {

    SP sp();

    UserRepository userRepository();

    AMapManager aMapManager();

    OrderRepository orderRepository();

    SocketClient socketClient();

    void inject(LaunchActivity activity);

    void inject(GuideActivity activity);
}
