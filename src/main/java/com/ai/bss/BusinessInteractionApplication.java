/*
 * Starts the Spring Boot application, which scans com.ai.bss and its subpackages for components,
 * entities and repositories.
 */
package com.ai.bss;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class BusinessInteractionApplication {

    public static void main(String[] args) {
        SpringApplication.run(BusinessInteractionApplication.class, args);
    }
}
