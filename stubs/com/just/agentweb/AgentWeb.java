package com.just.agentweb;

/**
 * Stand-in for the web view library's entry, which no code here calls.
 */
public class AgentWeb {
}
